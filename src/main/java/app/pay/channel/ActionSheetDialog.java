/*
 * Empty class with no fields or methods.
 */
package app.pay.channel;

public class ActionSheetDialog {
}
