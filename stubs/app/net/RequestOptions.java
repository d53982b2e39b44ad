// Stand-in for the network layer's request options: only the priority is named.
package app.net;

public class RequestOptions {
    public enum Priority {
        High,
        Low
    }
}
