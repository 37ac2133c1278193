/*
 * Declares the server's HTTP endpoints for Retrofit, which builds each Call from the annotations.
 * Paths are relative to whatever base URL the Retrofit instance was given. Register, password
 * reset and authenticate send only a request body, while every other call takes the Authorization
 * header value exactly as the caller passes it. Nothing is sent until a returned Call is executed
 * or enqueued.
 */
package telnevio.be.starnetcashless.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import telnevio.be.starnetcashless.models.api.AuthenticateRequest;
import telnevio.be.starnetcashless.models.api.AuthenticateResponse;
import telnevio.be.starnetcashless.models.api.BalanceResponse;
import telnevio.be.starnetcashless.models.api.EventDetailResponse;
import telnevio.be.starnetcashless.models.api.EventsResponse;
import telnevio.be.starnetcashless.models.api.PasswordResetRequest;
import telnevio.be.starnetcashless.models.api.PasswordResetResponse;
import telnevio.be.starnetcashless.models.api.RefundRequest;
import telnevio.be.starnetcashless.models.api.RefundResponse;
import telnevio.be.starnetcashless.models.api.RegisterCardRequest;
import telnevio.be.starnetcashless.models.api.RegisterCardResponse;
import telnevio.be.starnetcashless.models.api.RegisterRequest;
import telnevio.be.starnetcashless.models.api.RegisterResponse;
import telnevio.be.starnetcashless.models.api.TopupRequest;
import telnevio.be.starnetcashless.models.api.TopupResponse;
import telnevio.be.starnetcashless.models.api.UpdateUserRequest;
import telnevio.be.starnetcashless.models.api.UpdateUserResponse;

public interface TelnevioApi {

    @POST("register")
    Call<RegisterResponse> register(@Body RegisterRequest body);

    @POST("password-reset")
    Call<PasswordResetResponse> passwordReset(@Body PasswordResetRequest body);

    @POST("authenticate")
    Call<AuthenticateResponse> authenticate(@Body AuthenticateRequest body);

    @GET("events")
    Call<EventsResponse> events(@Header("Authorization") String authHeader);

    /**
     * Overload of events: adding an event id fetches one event's detail instead of the whole list.
     */
    @GET("events/{event_id}")
    Call<EventDetailResponse> events(@Header("Authorization") String authHeader, @Path("event_id") int eventID);

    @POST("events/{event_id}/cards")
    Call<RegisterCardResponse> registerCard(@Header("Authorization") String authHeader, @Path("event_id") int eventID, @Body RegisterCardRequest body);

    /**
     * The card number goes into the URL path, where Retrofit percent-encodes it by default.
     */
    @GET("events/{event_id}/cards/{card}/check-balance")
    Call<BalanceResponse> balance(@Header("Authorization") String authHeader, @Path("event_id") int eventID, @Path("card")  String cardNumber);

    @POST("events/{event_id}/topup")
    Call<TopupResponse> topup(@Header("Authorization") String authHeader, @Path("event_id") int eventID, @Body TopupRequest body);

    /**
     * Void means any response body is discarded, so success can only be judged from the response
     * status.
     */
    @POST("events/{event_id}/cards/{card}/delete")
    Call<Void> delete(@Header("Authorization") String authHeader, @Path("event_id") int eventID, @Path("card") String cardId);

    @POST("events/{event_id}/refunds")
    Call<RefundResponse> refunds(@Header("Authorization") String authHeader, @Path("event_id") int eventID, @Body RefundRequest body);

    /**
     * Parameter order differs from the other methods, with the body first and the header last;
     * Retrofit matches parameters by annotation, not by position.
     */
    @PUT("users/{user_id}")
    Call<UpdateUserResponse> update(@Body UpdateUserRequest body, @Path("user_id") int userID, @Header("Authorization") String authHeader);

}
