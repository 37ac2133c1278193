/*
 * An empty class that holds no constants and has no behaviour.
 */
package telnevio.be.starnetcashless.util;

public class Constants {
}
