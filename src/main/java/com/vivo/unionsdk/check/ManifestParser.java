/*
 * Reads an XML stream of component declarations with a pull parser and fills a ComponentRegistry
 * with activities, components, meta-data and name lists. A single loop walks the parser events and
 * handles only start tags, matching each tag name against a fixed set of names. Two pieces of
 * state, the most recent component and the most recent intent filter, carry across events, so
 * child tags attach to whatever was opened before them. Any exception stops the loop but keeps
 * what was already registered, and the stream is closed before returning.
 */
package com.vivo.unionsdk.check;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses SDK component declarations from xml.
 */
public class ManifestParser {

    /**
     * Returns a registry populated with the components declared in the given xml stream.
     * Parsing errors are logged and end the parse; the stream is closed afterwards.
     *
     * @param context A context.
     * @param is      an inputStream of the xml declarations.
     * @return the populated registry, or null when {@code is} is null.
     */
    public static
    ComponentRegistry parseConfig(Context context, InputStream is) {
        // A null stream yields null rather than an empty registry, so callers must handle both;
        // nothing is closed in this case.
        if (is == null) {
            return null;
        }
        ComponentRegistry cls = new ComponentRegistry();
        // Both locals are set by earlier tags and read by later ones; end tags never reset them,
        // so a filter tag binds to the last component started anywhere above it.
        ComponentEntry componentInfo = null;
        IntentFilter intentFilter = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            // The character encoding is passed explicitly to setInput instead of being detected
            // from the stream.
            xmlParser.setInput(is, StringDecryptorKt.decryptFromBase64(new byte[] {}, 165));
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events, which is harmless because the constant is
                // always the receiver of equals.
                String tag = xmlParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 155).equals(tag)) {
                            String pkgName = xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 226));
                            if (!TextUtils.isEmpty(pkgName)) {
                                // Substitute the host package name for the placeholder.
                                pkgName = pkgName.replace(
                                        XorDecoder.decode(new byte[] {}, 31),
                                        context.getPackageName());
                            }
                            // The activity is built even when the attribute is absent, so its name
                            // may be null.
                            ActivityComponent activity = new ActivityComponent(pkgName);
                            componentInfo = activity;
                            // Activities whose flag converts to false, with true as the fallback
                            // passed in, go to the inactive list and get no resource id; all
                            // others are registered and resolved below.
                            if (!Helpers.stringToBoolean(xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 165)), true)) {
                                cls.addInactiveActivity(activity);
                            } else {
                                cls.addActivity(activity);
                                String resourceRef = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 18));
                                // The resource name is the text after the last separator; with no
                                // separator lastIndexOf gives -1, so the whole reference is used,
                                // and a reference ending in the separator gives an empty name and
                                // falls through to 0.
                                String resourceName;
                                int resourceId;
                                // Look up the resource by the part after the last separator.
                                if (!TextUtils.isEmpty(resourceRef)
                                        && !TextUtils.isEmpty(resourceName = resourceRef.substring(resourceRef.lastIndexOf(XorDecoder.decode(new byte[] {}, 213)) + 1, resourceRef.length()))) {
                                    // getIdentifier returns 0 when nothing matches, so 0 uniformly
                                    // means no resource for the activity.
                                    resourceId = context.getResources().getIdentifier(resourceName,
                                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 52),
                                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 103));
                                } else {
                                    resourceId = 0;
                                }
                                activity.setResourceId(resourceId);
                            }
                        } else if (XorDecoder.decode(new byte[] {}, 170).equals(tag)) {
                            String name = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 253));
                            // This activity still becomes the current component when its flag is
                            // true, so following filter tags attach to it even though it is not
                            // added to the registry.
                            ActivityComponent activity = new ActivityComponent(name);
                            componentInfo = activity;
                            if (!Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 86)), true)) {
                                cls.addAuxiliaryActivity(activity);
                            }
                        } else if (XorDecoder.decode(new byte[] {}, 16).equals(tag)) {
                            String name = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 122));
                            // A plain entry, not an activity; a filter tag right after it would
                            // fail the cast below and end the parse.
                            componentInfo = new ComponentEntry(name);
                            if (!Helpers.stringToBoolean(xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 192)), true)) {
                                cls.addInactiveComponent(componentInfo);
                            }
                        } else if (XorDecoder.decode(new byte[] {}, 36).equals(tag)) {
                            // The cast requires the current component to be an ActivityComponent;
                            // a missing or different one throws, and the catch below stops
                            // parsing.
                            intentFilter = new IntentFilter();
                            ((ActivityComponent) componentInfo).addIntentFilter(intentFilter);
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 127).equals(tag)) {
                            // This and the next two branches need a filter tag earlier in the
                            // stream; otherwise intentFilter is null and the parse ends in the
                            // catch.
                            String action = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 9));
                            intentFilter.addAction(action);
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 246).equals(tag)) {
                            String category = xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 121));
                            intentFilter.addCategory(category);
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 250).equals(tag)) {
                            String data = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 23));
                            if (!TextUtils.isEmpty(data)) {
                                // The placeholder in the scheme is replaced by the host package
                                // name, so the scheme depends on the app running the check.
                                data = data.replace(XorDecoder.decode(new byte[] {}, 235),
                                        context.getPackageName());
                                intentFilter.addDataScheme(data);
                            }
                            String dataAuth = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 247));
                            if (!TextUtils.isEmpty(dataAuth)) {
                                // The authority is added with a null port, so only the host part
                                // is matched.
                                intentFilter.addDataAuthority(dataAuth, null);
                            }
                            String path = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 176));
                            if (!TextUtils.isEmpty(path)) {
                                // PATTERN_LITERAL makes the path match only exactly, not as a
                                // prefix or glob.
                                intentFilter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
                            }
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 44).equals(tag)) {
                            String entryName = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 5));
                            // Entries from this tag are registered unconditionally, with no flag
                            // check.
                            componentInfo = new ComponentEntry(entryName);
                            cls.addComponent(componentInfo);
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 238).equals(tag)) {
                            String name = xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 54));
                            String value = xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 114));
                            // A matching name gets a fixed value instead of the declared one.
                            if (XorDecoder.decode(new byte[] {}, 186).equals(name)) {
                                value = XorDecoder.decode(new byte[] {}, 156);
                            }
                            MetaDataSpec metaData = new MetaDataSpec(name, value);
                            cls.addMetaData(metaData);
                            // The meta-data becomes the current component, so a filter tag after
                            // it would fail the activity cast.
                            componentInfo = metaData;
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 87).equals(tag)) {
                            if (!Helpers.stringToBoolean(xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 229)), true)) {
                                // Only entries whose flag converts to false record their name; the
                                // stored name may be null if the attribute is missing.
                                cls.addEntryName(xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 121)));
                            }
                        } else if (StringDecryptorKt.decryptFromBase64(new byte[] {}, 58).equals(tag)) {
                            if (!Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 146)), true)) {
                                cls.addExtraName(xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 136)));
                            }
                        } else if (XorDecoder.decode(new byte[] {}, 61).equals(tag)) {
                            if (!Helpers.stringToBoolean(xmlParser.getAttributeValue(null, XorDecoder.decode(new byte[] {}, 18)), true)) {
                                cls.addOptionalName(xmlParser.getAttributeValue(null, StringDecryptorKt.decryptFromBase64(new byte[] {}, 100)));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                // Advancing here is the only way the loop moves, and it ends once the parser
                // reports the end of the document.
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            // Parse, cast and null errors all land here at debug level; the registry keeps every
            // entry added before the failure.
            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 98), XorDecoder.decode(new byte[] {}, 129), e);
        } finally {
            try {
                if (is != null) {
                    // The stream is closed on every path after the null check, so the caller must
                    // not reuse it.
                    is.close();
                }
            } catch (IOException e) {
                // IGNORE
            }
        }
        // This may be a partially filled registry if the parse stopped early.
        return cls;
    }
}
