// Stand-in for the union pay/login SDK's command to the game-centre app (com.vivo.unionsdk.cmd, not in the source): a key and its parameters as JSON.
package com.vivo.unionsdk.cmd;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class BaseCommand {
    private final int commandKey;
    protected final Map<String, String> params = new HashMap<>();

    public BaseCommand() {
        this(0);
    }

    public BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    protected void putParam(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }
}
