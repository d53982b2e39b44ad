/*
 * Checks that VarArray parses a VarArray element into items, item expressions, variables and index
 * expressions, and that setting an index assigns the matching item to its variable. A second test
 * checks that BinderGroup stores SensorBinder variable names in an array by index. Both tests
 * build an AdContext over the Robolectric application and pass XML through a pull parser that is
 * already on the root start tag.
 */
package com.zk.dalvitra.lk_variable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zk.dalvitra.lk_sdk.AdContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VarArrayTest {

    /**
     * A single next call moves the parser from the document start onto the root element's start
     * tag before parse receives it.
     */
    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.next();
        return parser;
    }

    @Test
    public void indexChangePicksTheItemForThatVariable() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        Variable existing = new Variable(sdk, "b");
        sdk.variableStore.addVariable(existing);
        VarArray array = new VarArray(sdk);

        assertTrue(array.parse(parser("<VarArray type='string'>"
                + "<Var name='a' index='0'/><Var name='b' index='1'/>"
                + "<Item value='red'/><Item value='@color'/><Item value='blue'/></VarArray>")));

        // An item written as @color is stored as the bare name color and also gets an expression,
        // while plain items get a null expression.
        assertEquals(Arrays.asList("red", "color", "blue"), array.items);
        assertNull(array.itemExpressions.get(0));
        assertEquals("color", array.itemExpressions.get(1).getName());
        // Variable b was already in the store, so the array reuses that same object and sets its
        // type to string.
        assertSame(existing, array.variables.get(1));
        assertEquals("string", existing.type);
        assertEquals("a.index", array.indexExpressions.get(0).name);

        // An index of 2.7 gives item 2, blue. Rounding would give 3, which the next check shows
        // yields null, so the fraction is cut off.
        array.indexExpressions.get(0).setValue(2.7f);
        assertEquals("blue", array.variables.get(0).getValue());
        // Index 3 is past the three items, so the variable becomes null.
        array.indexExpressions.get(1).setValue(3);
        assertNull(existing.getValue());
        array.indexExpressions.get(1).setValue(0);
        assertEquals("red", existing.getValue());

        // Once the resolver returns green and onValueChanged reports that color changed, item 1
        // (@color) resolves to green.
        sdk.resolver = reference -> "green";
        array.indexExpressions.get(1).setValue(1);
        array.onValueChanged("color");
        assertEquals("green", existing.getValue());
    }

    @Test
    public void binderGroupRegistersSensorNamesByIndex() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        BinderGroup binders = new BinderGroup(sdk);

        assertTrue(binders.parse(parser("<Binders>"
                + "<ContentProviderBinder><Variable index='9'/></ContentProviderBinder>"
                + "<SensorBinder type='gravity'><Variable index='2' name='gz'/><Variable index='0' name='gx'/></SensorBinder>"
                + "<SensorBinder type='bad'><Variable index='4' name='x'/></SensorBinder>"
                + "</Binders>"), "Binders"));

        // Each name lands at its index and unset slots stay null; the ContentProviderBinder adds
        // nothing to this map.
        assertArrayEquals(new String[]{"gx", null, "gz", null}, sdk.sensorManager.namesByType.get("gravity"));
        // The unknown sensor type "bad" is not registered at all.
        assertFalse(sdk.sensorManager.namesByType.containsKey("bad"));
    }
}
