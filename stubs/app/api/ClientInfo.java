// Stand-in for the share/login SDK's result record handed to ClientListener.
package app.api;

public class ClientInfo {
}
