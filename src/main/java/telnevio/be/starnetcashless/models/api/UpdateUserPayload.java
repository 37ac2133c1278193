/*
 * Declares no fields or methods, so an instance carries no data.
 */
package telnevio.be.starnetcashless.models.api;

public class UpdateUserPayload {

}
