package ad.render.engine.core.widget.event;

public interface StyleProvider {
}
