/*
 * Walks a binder group's children and hands each ContentProviderBinder or SensorBinder child to a
 * new Placeholder or SensorBinder, passing the tag name it stops at.
 */
package com.zk.dalvitra.lk_variable;

import org.xmlpull.v1.XmlPullParser;

import com.zk.dalvitra.lk_sdk.AdContext;

public class BinderGroup {
	public AdContext context;
	
	public BinderGroup(AdContext c) {
		context = c;
	}
	
	/**
	 * Returns true at the closing tag named end; document end or any exception gives false.
	 */
	public boolean parse(XmlPullParser parser, String end) {
		try {
			while(true) {
				int event = parser.next();
				if(event == XmlPullParser.END_DOCUMENT) break;
				
				switch(event) {
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("ContentProviderBinder")) {
						Placeholder pl = new Placeholder(context);
						pl.parse(parser, "ContentProviderBinder");
					} else if(parser.getName().equals("SensorBinder")) {
						SensorBinder bd = new SensorBinder(context);
						bd.parse(parser, "SensorBinder");
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals(end)) {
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
}
