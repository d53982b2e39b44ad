/*
 * Parses a typed material block from JSON and keeps exactly one material object, chosen by an
 * integer type read in the constructor. Types 1, 2 to 5, and 6 each map to a different material
 * class. getContent returns whichever one matches the current type.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MaterialContainer implements Serializable {
    private int type;
    private LabeledMaterial videoContent;
    private AppMaterial imageContent;
    private SpecialMaterial textContent;

    public MaterialContainer(JSONObject jsonSource) {
        // A missing type defaults to 0, which matches no case, so no material is parsed and
        // getContent returns null.
        this.type = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 210), jsonSource, 0);
        parseContent(jsonSource);
    }

    // Only the material matching the type is parsed
    private void parseContent(JSONObject jsonSource) {
        switch (type) {
            case 1:
                imageContent = new AppMaterial(JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 216), jsonSource));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // The four types 2 to 5 share LabeledMaterial, which also receives the type; for
                // example, type 4 builds a LabeledMaterial with 4.
                videoContent = new LabeledMaterial(JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 11), jsonSource), type);
                break;
            case 6:
                textContent = new SpecialMaterial(JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 113), jsonSource));
                break;
            default:
                break;
        }
    }

    public MaterialBase getContent() {
        MaterialBase adContent = null;
        switch (type) {
            case 1:
                adContent = imageContent;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                adContent = videoContent;
                break;
            case 6:
                adContent = textContent;
                break;
            default:
                break;
        }
        return adContent;
    }

    /**
     * Changing the type does not re-parse, so getContent may then return null. For example, a
     * container parsed as type 1 and then set to 6 returns the still-null textContent.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        // Values outside 0 to 6 are reported as 0, though the raw value still drives getContent.
        if (type >= 0 && type <= 6) {
            return type;
        }
        return 0;
    }
}
