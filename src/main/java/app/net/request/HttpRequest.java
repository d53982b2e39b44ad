package app.net.request;

public interface HttpRequest {
}
