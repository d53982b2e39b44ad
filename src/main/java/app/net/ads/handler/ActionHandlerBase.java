/*
 * Empty base class with no fields or methods.
 */
package app.net.ads.handler;

public class ActionHandlerBase {
}
