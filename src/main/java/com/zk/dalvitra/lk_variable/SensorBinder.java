/*
 * Collects variable names for one sensor type from Variable children and registers them with the
 * context's sensor manager when the element closes.
 */
package com.zk.dalvitra.lk_variable;

import org.xmlpull.v1.XmlPullParser;

import com.zk.dalvitra.lk_sdk.AdContext;

public class SensorBinder {
	
	public SensorBinder(AdContext c) {
		context = c;
		names = new String[4];
	}
	
	public boolean parse(XmlPullParser parser, String end) {
		// Read before advancing, while still on the opening tag.
		String type = parser.getAttributeValue(null, "type");
		
		try {
			while(true) {
				int event = parser.next();
				
				if(event == XmlPullParser.END_DOCUMENT) break;
				
				switch(event) {
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("Variable")) {
						String index = parser.getAttributeValue(null, "index");
						String name = parser.getAttributeValue(null, "name");
						// An index outside 0 to 3 or a non-number throws, is caught below and
						// skips registration; unset slots stay null.
						int idx = Integer.parseInt(index);
						names[idx] = name;
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals(end)) {
						context.sensorManager.registerSensorNames(type, names);
						
						return true;
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public String[] names;
	public AdContext context;
}
