/*
 * Holds one entry of a nested item tree that can be built from JSON or filled through setters, and
 * is Serializable. The JSON constructor reads the title, description and icon URL, then
 * recursively builds one child per object element of the nested array. The link is never read from
 * JSON and comes only from setLink.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdItem implements Serializable {
	private String description;
	private String link;
	private String title;
	private String iconUrl;
	private ArrayList<AdItem> children;

	public AdItem() {
	}

	public AdItem(JSONObject jSONObject) {
		title = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 43), jSONObject);
		description = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 30), jSONObject);
		iconUrl = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 11), jSONObject);
		JSONArray jSONArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decrypt(new byte[]{}, 228), jSONObject);
		// children stays null, not empty, when the array is missing or empty, so callers must
		// null-check it. Non-object elements are skipped, so a 3-element array with one string
		// yields 2 children.
		if (jSONArray != null && jSONArray.length() > 0) {
			children = new ArrayList<>();
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject optJSONObject = jSONArray.optJSONObject(i);
				if (optJSONObject != null) {
					children.add(new AdItem(optJSONObject));
				}
			}
		}
	}

	public ArrayList<AdItem> getChildren() {
		return children;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setChildren(ArrayList<AdItem> children) {
		this.children = children;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
