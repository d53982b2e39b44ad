/*
 * Tracks whether a component is active, true by default; handleJson here returns false for any
 * input.
 */
package ui.widget.base;

import org.json.JSONObject;

/**
 * Whether a component is active, and whether it takes bound JSON for itself.
 */
public class BidInfo
{
    public boolean active = true;

    public boolean isActive()
    {
        return active;
    }

    public boolean handleJson(JSONObject data)
    {
        return false;
    }
}
