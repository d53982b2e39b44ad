// Stand-in for the ad SDK's H5 bridge message builder (not in the source): packs target, mode and data into a JSON message.
package com.vivo.mobilead.unified.base.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JsMessageBuilder {
    private String target;
    private SendMode mode;
    private MessagePart data;

    public enum DataKind {
        SUCCESS, FAILURE
    }

    public enum SendMode {
        CALLBACK, EVENT
    }

    public enum ProgressEvent {
        READY, PLAYING, PAUSED, COMPLETED, ERROR
    }

    public enum StateFlag {
        VISIBLE, HIDDEN
    }

    public JsMessageBuilder setTarget(String target) {
        this.target = target;
        return this;
    }

    public JsMessageBuilder setMode(SendMode mode) {
        this.mode = mode;
        return this;
    }

    public JsMessageBuilder setData(MessagePart data) {
        this.data = data;
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("target", target);
            json.put("mode", mode == null ? null : mode.name());
            json.put("data", data == null ? null : data.toJson());
        } catch (JSONException e) {
        }
        return json;
    }

    public static class MessagePart {
        private final DataKind kind;
        private final JSONObject data;

        public MessagePart(DataKind kind, JSONObject data) {
            this.kind = kind;
            this.data = data;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("kind", kind == null ? null : kind.name());
                json.put("data", data);
            } catch (JSONException e) {
            }
            return json;
        }
    }

    public static class ProgressPart {
        private final ProgressEvent event;
        private final long position;

        public ProgressPart(ProgressEvent event, long position) {
            this.event = event;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("event", event == null ? null : event.name());
                json.put("position", position);
            } catch (JSONException e) {
            }
            return json;
        }
    }

    public static class StateData {
        private final StateFlag flag;

        public StateData(StateFlag flag) {
            this.flag = flag;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", flag == null ? null : flag.name());
            } catch (JSONException e) {
            }
            return json;
        }
    }
}
