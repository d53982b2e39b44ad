/*
 * Binds a group of variables to a list of item values, picking each variable's value through an
 * index expression. parse records Var and Item children, then builds one index expression per
 * variable with this as provider. onIndexChanged sets a variable to the indexed item;
 * onValueChanged refreshes a referenced item and reapplies every index.
 */
package com.zk.dalvitra.lk_variable;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_expression.Expression.SdkProvider;
import com.zk.dalvitra.lk_expression.ValueRef;
import com.zk.dalvitra.lk_expression.ValueRef.Listener;
import com.zk.dalvitra.lk_sdk.AdContext;

public class VarArray implements SdkProvider, Listener {
	public AdContext context;
	
	public ArrayList<Variable> variables;
	public ArrayList<String> indices;
	public String type;
	public ArrayList<String> items;
	/**
	 * Parallel to items: null for a literal, the ValueRef for a value containing @.
	 */
	public ArrayList<ValueRef> itemExpressions;
	public ArrayList<Expression> indexExpressions;
	
	public VarArray(AdContext c) {
		context = c;
		variables = new ArrayList<Variable>();
		indices = new ArrayList<String>();
		items = new ArrayList<String>();
		itemExpressions = new ArrayList<ValueRef>();
		indexExpressions = new ArrayList<Expression>();
	}
	
	@Override
	public void onValueChanged(String name) {
		int index = 0;
		
		for(ValueRef ref : itemExpressions) {
			if(ref != null && ref.getName().equals(name)) { //如果是变量
				items.remove(index);
				items.add(index, context.resolver.resolve(name));
				break;
			}
			index += 1;
		}
		
		for(Expression expr : indexExpressions) {
			// Reapplying every index lets variables pointing at the changed item take its new
			// value.
			onIndexChanged(expr.name, expr.evaluate());
		}
	}

	@Override
	public void onIndexChanged(String name, float oldValue) {
		// The text before the last dot names the variable. The float is the item index, truncated,
		// so 1.7 reads item 1; out-of-range values change nothing.
		String targetName = name.substring(0, name.lastIndexOf('.'));
		
		for(Variable v : variables) {
			if(v.getName().equals(targetName) && oldValue >= 0 && oldValue < items.size()) {
				v.setValue(items.get((int)oldValue));
				break;
			}
		}
	}
	
	public boolean parse(XmlPullParser parser) {
		type = parser.getAttributeValue(null, "type");
		
		try {
			int eventType = parser.next();
			
			while(true) {
				if(eventType == XmlPullParser.END_DOCUMENT) break;
				
				switch(eventType) {
				case XmlPullParser.START_TAG:
					
					if(parser.getName().equals("Var")) {
						String name = parser.getAttributeValue(null, "name");
						
						// Reuses an existing variable of that name, giving it this array's type.
						Variable var = context.variableStore.findVariable(name);
						if(var == null) {			
							var = new Variable(context, name);
							context.variableStore.addVariable(var);
						}
						var.type = type;
						variables.add(var);
						
						indices.add(parser.getAttributeValue(null, "index"));
					} else if (parser.getName().equals("Item")) {
						String value = parser.getAttributeValue(null, "value");
						
						if(!value.contains("@")) {
							items.add(value);
							itemExpressions.add(null);
						} else {
							ValueRef ref = new ValueRef(context, value, this);
							// The slot holds the reference's name until onValueChanged replaces
							// it.
							items.add(ref.getName());
							itemExpressions.add(ref);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals("VarArray")) {
						
						//处理索引表达式
						for(int i = 0; i < variables.size(); ++i) {
							Variable var = variables.get(i);
							Expression e = new Expression(context, var.getName() + ".index", indices.get(i), 0, this, false);
							indexExpressions.add(e);
						}
						
						return true;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return false;
	}

}
