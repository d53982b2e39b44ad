/*
 * Maps a one-axis drag offset onto a path of expression-defined points to get a screen position.
 * parse reads offset expressions and Position points, then fixes the drag axis from the first and
 * last point. update routes each offset to computeHorizontal or computeVertical, which interpolate
 * along the path and store the outcome in resultX and resultY for the getters. Coordinates stay as
 * expressions and are re-evaluated on every call.
 */
package com.zk.dalvitra.lk_unlock;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_sdk.AdContext;

public class SlideUnlock {
	public AdContext context;
	
	/**
	 * Offsets added to every computed result, read from the opening element's x and y attributes.
	 */
	public Expression xExpr, yExpr;
	public float resultX;
	public float resultY;
	public boolean vertical = false;
	/**
	 * Path points in document order; a forward drag past either end reads two adjacent entries, so
	 * at least two points are then needed.
	 */
	public ArrayList<Point2> positions;
	
	public SlideUnlock(AdContext c) {
		context = c;
		positions = new ArrayList<Point2>();
	}
	
	/**
	 * Call while the parser sits on the opening element, since the offset attributes are read
	 * before advancing; returns true at the closing tag named end, false at document end or on a
	 * parse or I/O error.
	 */
	public boolean parse(XmlPullParser parser, String end) {
		try {
			String xexprstr = parser.getAttributeValue(null, "x");
			xExpr = new Expression(context, null, xexprstr, 0, null, true);
			String yexprstr = parser.getAttributeValue(null, "y");
			yExpr = new Expression(context, null, yexprstr, 0, null, true);
			
			while(true) {
				int event = parser.next();
				
				if(event == XmlPullParser.END_DOCUMENT) break;
				
				switch(event) {
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("Position")) {
						String xpos = parser.getAttributeValue(null, "x");
						Expression xexpr = new Expression(context, null, xpos, 0, null, true);
						String ypos = parser.getAttributeValue(null, "y");
						Expression yexpr = new Expression(context, null, ypos, 0, null, true);
						
						Point2 pt = new Point2(xexpr, yexpr);
						positions.add(pt);
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals(end)) {
						//判定为水平滑动还是垂直滑动
						Point2 head = positions.get(0);
						Point2 tail = positions.get(positions.size() - 1);
						// The axis with the larger spread between first and last point wins: for
						// (0,0) to (30,200) the y spread beats 30, so vertical; ties stay
						// horizontal.
						if(Math.abs(head.xExpr.evaluate() - tail.xExpr.evaluate()) < Math.abs(head.yExpr.evaluate() - tail.yExpr.evaluate())) {
							vertical = true;
						}
						
						return true;
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public float getResultY() {
		return resultY;
	}
	
	public final void computeHorizontal(float offsetX, boolean forward) {
		// The drag starts from the first point's x, so newX is that x plus offsetX.
		float newX = positions.get(0).xExpr.evaluate() + offsetX;
		
		Point2 head = positions.get(0);
		float hx = head.xExpr.evaluate();
		Point2 tail = positions.get(positions.size() - 1);
		float tx = tail.xExpr.evaluate();
		
		// Orders the endpoints so hx <= tx; head == positions.get(0) below then tells whether the
		// list runs toward increasing x.
		if(hx > tx) {
			Point2 tempPt = head;
			head = tail;
			tail = tempPt;
			float temp = hx;
			hx = tx;
			tx = temp;
		}
		
		// Without forward, a position past either end is clamped to that endpoint.
		if((newX <= hx) && !forward) {
			resultX = head.xExpr.evaluate() + xExpr.evaluate();
			resultY = head.yExpr.evaluate() + yExpr.evaluate();
		} else if(newX >= tx && !forward) {
			resultX = tail.xExpr.evaluate() + xExpr.evaluate();
			resultY = tail.yExpr.evaluate() + yExpr.evaluate();
		} else {
			Point2 lastPt = null, currPt = null;
			
			// With forward, it extrapolates along the end segment on that side: indices 0 and 1 if
			// the list starts at low x, else the last two.
			if((newX <= hx) && forward) {
				lastPt = positions.get(head == positions.get(0) ? 0 : positions.size() - 2);
				currPt = positions.get(head == positions.get(0) ? 1 : positions.size() - 1);
			} else if (newX >= tx && forward) {
				lastPt = positions.get(head == positions.get(0) ? positions.size() - 2 : 0);
				currPt = positions.get(head == positions.get(0) ? positions.size() - 1 : 1);
			} else {
				// Takes the first segment whose endpoints straddle newX, where the product of both
				// differences is zero or negative.
				for(int i = 0; i < positions.size()  - 1; ++i) {
					lastPt = positions.get(i);
					currPt = positions.get(i + 1);
					float cd = (newX - lastPt.xExpr.evaluate()) * (newX - currPt.xExpr.evaluate());
					if(cd <= 0) {
						break;
					}
				}
			}
			
			float delta = newX - lastPt.xExpr.evaluate();
			float totalD = currPt.xExpr.evaluate() - lastPt.xExpr.evaluate();
			
			resultX = newX + xExpr.evaluate();
			// Example: segment (0,0) to (100,50) with newX 40 gives delta 40, totalD 100 and y = 0
			// + 0.4 * 50 = 20, before the offset.
			resultY = lastPt.yExpr.evaluate() + delta / totalD * (currPt.yExpr.evaluate() - lastPt.yExpr.evaluate())
					+ yExpr.evaluate();
		}
	}
	
	public void update(float offsetX, float offsetY, boolean forward) {
		if(!vertical) {
			computeHorizontal(offsetX, forward);
		} else {
			computeVertical(offsetY, forward);
		}
	}
	
	/**
	 * Same steps as computeHorizontal with the axes swapped: y follows the drag and x is
	 * interpolated.
	 */
	public final void computeVertical(float offsetY, boolean forward) {
		float newY = positions.get(0).yExpr.evaluate() + offsetY;
		
		Point2 head = positions.get(0);
		float hy = head.yExpr.evaluate();
		Point2 tail = positions.get(positions.size() - 1);
		float ty = tail.yExpr.evaluate();
		
		if(hy > ty) {
			Point2 tempPt = head;
			head = tail;
			tail = tempPt;
			float temp = hy;
			hy = ty;
			ty = temp;
		}
		
		if((newY <= hy) && !forward) {
			resultX = head.xExpr.evaluate() + xExpr.evaluate();
			resultY = head.yExpr.evaluate() + yExpr.evaluate();
		} else if(newY >= ty && !forward) {
			resultX = tail.xExpr.evaluate() + xExpr.evaluate();
			resultY = tail.yExpr.evaluate() + yExpr.evaluate();
		} else {
			Point2 lastPt = null, currPt = null;
			
			if((newY <= hy) && forward) {
				lastPt = positions.get(head == positions.get(0) ? 0 : positions.size() - 2);
				currPt = positions.get(head == positions.get(0) ? 1 : positions.size() - 1);
			} else if (newY >= ty && forward) {
				lastPt = positions.get(head == positions.get(0) ? positions.size() - 2 : 0);
				currPt = positions.get(head == positions.get(0) ? positions.size() - 1 : 1);
			} else {
				for(int i = 0; i < positions.size() - 1; ++i) {
					lastPt = positions.get(i);
					currPt = positions.get(i + 1);
					float cd = (newY - lastPt.yExpr.evaluate()) * (newY - currPt.yExpr.evaluate());
					if(cd <= 0) {
						break;
					}
				}
			}
			
			float delta = newY - lastPt.yExpr.evaluate();
			float totalD = currPt.yExpr.evaluate() - lastPt.yExpr.evaluate();
			
			resultY = newY + yExpr.evaluate();
			resultX = lastPt.xExpr.evaluate() + delta / totalD * (currPt.xExpr.evaluate() - lastPt.xExpr.evaluate())
					+ xExpr.evaluate();
		}
	}
	
	public float getResultX() {
		return resultX;
	}
	
	public static class Point2 {
		public Expression xExpr, yExpr;
		public Point2(Expression x, Expression y) {
			xExpr = x;
			yExpr = y;
		}
	}
}
