/*
 * Drives the event detail screen and the screens it opens (card registration, top-up with its
 * payment step, refund) under Robolectric, and checks each outcome on screen and through the API
 * or EventsContainer. Robolectric records started activities instead of launching them, so a test
 * reads the started intent from the shadow, builds that activity itself, and passes its result
 * back with receiveResult. Every test calls signUp(true) before it opens any screen.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import telnevio.be.starnetcashless.activities.CCVActivity;
import telnevio.be.starnetcashless.activities.EventDetailActivity;
import telnevio.be.starnetcashless.activities.RefundActivity;
import telnevio.be.starnetcashless.activities.RegisterCardActivity;
import telnevio.be.starnetcashless.activities.TopUpActivity;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.EventsContainer;
import telnevio.be.starnetcashless.models.api.UpdateUserRequest;
import telnevio.be.starnetcashless.models.api.User;

public class EventDetailActivityTest extends AppTest {

    /**
     * Builds an EventDetailActivity through create, start and resume, with the event of the given
     * id under the "event" extra, the same key MainActivity uses when it opens this screen.
     * setup() returns only after the activity is resumed.
     */
    private static EventDetailActivity open(int eventId) throws Exception {
        Intent intent = new Intent(context(), EventDetailActivity.class).putExtra("event", event(eventId));
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    }

    private static View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }

    /**
     * Counts the adapter's items rather than laid-out views, so cards scrolled off screen still
     * count.
     */
    private static int cards(Activity activity) {
        return activity.<RecyclerView>findViewById(R.id.event_cards).getAdapter().getItemCount();
    }

    @Test
    public void marksTheEventAsAFavouriteOfTheEventsScreen() throws Exception {
        signUp(true);
        EventDetailActivity detail = open(1);
        assertEquals("Summer Beats", detail.getTitle());
        assertEquals("Antwerp", detail.<TextView>findViewById(R.id.event_location).getText().toString());
        // Loads the events from the API into the EventsContainer singleton, because the favourites
        // checked below are read from that container.
        EventsContainer.getInstance().setEvents(ApiHelper.getService().events(credentials()).execute().body().getPayload().getEvents());

        // The click should store the favourite, so the container lists event 1 first.
        detail.findViewById(R.id.event_favorite).performClick();
        assertEquals(1, EventsContainer.getInstance().getFavoriteEvents(context()).get(0).getId().intValue());

        // A second, fresh detail screen for the same event must show the box ticked, so the
        // favourite outlives the first activity. Clicking it again must clear it.
        CheckBox favorite = open(1).findViewById(R.id.event_favorite);
        assertTrue(favorite.isChecked());
        favorite.performClick();
        assertTrue(EventsContainer.getInstance().getFavoriteEvents(context()).isEmpty());
    }

    @Test
    public void registersACardAndShowsItOnTheEvent() throws Exception {
        signUp(true);
        EventDetailActivity detail = open(1);
        // The register button starts RegisterCardActivity for a result, and the test builds that
        // activity from the recorded intent.
        click(detail.getWindow().getDecorView(), R.id.event_register_card);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        RegisterCardActivity register = Robolectric.buildActivity(RegisterCardActivity.class, intent).setup().get();
        type(register, R.id.register_card_alias, "Mine");
        type(register, R.id.register_card_number, "CARD-1");
        click(register.getWindow().getDecorView(), R.id.register);
        // Registration finishes the activity when the API answers, so the result intent is read
        // only after isFinishing holds.
        waitFor(register::isFinishing);

        // Delivers the registration result as onActivityResult would, which must refresh the list
        // to exactly the one new card.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(1, cards(detail));
        assertEquals("Mine", ((TextView) row(detail, R.id.event_cards, 0).findViewById(R.id.cardNameLbl)).getText().toString());

        // A second registration of the same card number, started from the same intent, must be
        // refused with the register-card error dialog.
        RegisterCardActivity again = Robolectric.buildActivity(RegisterCardActivity.class, intent).setup().get();
        type(again, R.id.register_card_number, "CARD-1");
        click(again.getWindow().getDecorView(), R.id.register);
        clickOk(R.string.register_card_error_title);
    }

    @Test
    public void showsACardsBalance() throws Exception {
        signUp(true);
        addCard(1, "CARD-2", true);
        // Uses the first card row of a newly opened detail screen. The balance dialog's text must
        // contain 10.00.
        click(row(open(1), R.id.event_cards, 0), R.id.balance);
        assertTrue(waitForDialog(R.string.balance_title).getContentView().getText().toString().contains("10.00"));
    }

    @Test
    public void topsUpACardWithAPresetThroughThePaymentStep() throws Exception {
        signUp(true);
        addCard(1, "CARD-3", false);
        EventDetailActivity detail = open(1);
        click(row(detail, R.id.event_cards, 0), R.id.topup);
        TopUpActivity topUp = next(detail, TopUpActivity.class);

        // Submitting with no preset chosen must stop at the no-amount dialog before any payment
        // screen starts.
        click(topUp.getWindow().getDecorView(), R.id.topup);
        clickOk(R.string.topup_no_amount_title);
        // Chooses the preset in row 1 of the amount list; the payment screen below must show 20.00
        // for it.
        row(topUp, R.id.topupRecyclerView, 1).performClick();
        click(topUp.getWindow().getDecorView(), R.id.topup);
        Intent intent = shadowOf(topUp).getNextStartedActivityForResult().intent;
        CCVActivity ccv = Robolectric.buildActivity(CCVActivity.class, intent).setup().get();
        assertTrue(ccv.<TextView>findViewById(R.id.ccv_amount).getText().toString().contains("20.00"));

        click(ccv.getWindow().getDecorView(), R.id.ccv_pay);
        clickOk(R.string.topup_success_title);
        assertTrue(ccv.isFinishing());
        // Paying shows the success dialog and finishes the payment screen. Its result code is then
        // passed back to TopUpActivity, which must finish in turn.
        shadowOf(topUp).receiveResult(intent, shadowOf(ccv).getResultCode(), null);
        assertTrue(topUp.isFinishing());
        // The stored balance must read 20 afterwards, matching the chosen preset.
        assertEquals(20f, balance(1, "CARD-3"), 0f);
    }

    @Test
    public void opensARefundOnlyWithinTheRefundPeriod() throws Exception {
        signUp(true);
        addCard(2, "CARD-4", false);
        // For event 2 the refund button must show the refund-period error and start no activity.
        EventDetailActivity closed = open(2);
        click(row(closed, R.id.event_cards, 0), R.id.refund);
        clickOk(R.string.refund_period_error_title);
        assertEquals(null, shadowOf(closed).getNextStartedActivity());

        // For event 1, the refund button starts RefundActivity instead.
        addCard(1, "CARD-5", false);
        EventDetailActivity open = open(1);
        click(row(open, R.id.event_cards, 0), R.id.refund);
        assertEquals(RefundActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundsACardsBalanceToTheGivenAccount() throws Exception {
        signUp(true);
        // Saves an IBAN on the user's profile through the API before the refund screen opens. The
        // wait below passes only once the screen's IBAN field shows that same value.
        UpdateUserRequest update = new UpdateUserRequest();
        User user = user();
        update.setEmail(user.getEmail());
        update.setFirstName("Ann");
        update.setLastName("Peeters");
        update.setIbanNumber("BE71096123456769");
        ApiHelper.getService().update(update, user.getId(), credentials()).execute();
        Intent intent = new Intent(context(), RefundActivity.class).putExtra("event", event(1)).putExtra("card", addCard(1, "CARD-6", true));
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        waitFor(() -> refund.<EditText>findViewById(R.id.ibanNumber).getText().toString().equals("BE71096123456769"));

        // Without a BIC the refund is refused with the general error dialog. After a BIC is typed,
        // it succeeds.
        click(refund.getWindow().getDecorView(), R.id.refund);
        clickOk(R.string.refund_error_content_general_title);
        type(refund, R.id.bicNumber, "GKCCBEBB");
        click(refund.getWindow().getDecorView(), R.id.refund);
        clickOk(R.string.refund_success_content_general_title);
        assertTrue(refund.isFinishing());
        // A successful refund must empty the card's balance and leave the IBAN on the event's
        // card.
        assertEquals(0f, balance(1, "CARD-6"), 0f);
        assertEquals("BE71096123456769", event(1).getCards().get(0).getIbanNumber());
    }

    @Test
    public void deletesACardAfterConfirming() throws Exception {
        signUp(true);
        addCard(1, "CARD-7", false);
        EventDetailActivity detail = open(1);
        // Deleting asks for confirmation. After OK the list empties asynchronously, hence the
        // wait, and the event must then have no cards.
        click(row(detail, R.id.event_cards, 0), R.id.delete);
        clickOk(R.string.delete_title);
        waitFor(() -> cards(detail) == 0);
        assertTrue(event(1).getCards().isEmpty());
    }
}
