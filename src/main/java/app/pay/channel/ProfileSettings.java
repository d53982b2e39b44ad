/*
 * Empty settings class with no fields or methods.
 */
package app.pay.channel;

public class ProfileSettings {
}
