/*
 * Draws a PieceModel on an AWT component as up to four filled polygons and turns the component's
 * raw mouse events into events for this one piece. update reads each shape's points and color from
 * the model and scales them through add. paint fills the polygons, darker and with a thicker
 * outline while the pointer is inside one. The view listens on the component itself and tracks
 * whether the pointer is inside any polygon, repainting on each change. It forwards enter, exit,
 * click, press and release to its own listeners with the event source set to the model.
 */
package game;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

public class PieceView implements MouseListener, MouseMotionListener {
	/**
	 * Equal to PieceModel.N_SHAPES, since update adds one polygon per shape.
	 */
	private static int MAX_POLYGONS = 4;
	
	/**
	 * Count of filled slots in polygons and fillColor; reset to zero by update and clear.
	 */
	private int nPolygons;
	
	Component component;
	Polygon polygons[] = new Polygon[MAX_POLYGONS];
	Color fillColor[] = new Color[MAX_POLYGONS];
	Color lineColor = Color.black;
	
	private Graphics cacheGraphics;

	private boolean mouseEntered = false;
	private int xOffset;
	private int yOffset;
	private PieceModel piece;
	private ArrayList<MouseListener> mouseListeners = new ArrayList<MouseListener>();

	private int smallSquareSize;
	
	/**
	 * Offsets are pixels added after scaling. Because the view registers on the whole component,
	 * it receives every mouse event there and filters them by its own polygons.
	 */
	public PieceView(Component component, PieceModel piece, int xOffset, int yOffset, int smallSquareSize) {
		this.component = component;
		cacheGraphics = null; // to be lazily initialized
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);

		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.smallSquareSize = smallSquareSize;
		
		update(piece);
	}
	
	public PieceView(Component component, PieceModel piece, int smallSquareSize) {
		this.component = component;
		cacheGraphics = null; // to be lazily initialized
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);

		this.xOffset = 0;
		this.yOffset = 0;
		this.smallSquareSize = smallSquareSize;
		
		update(piece);
	}

	
	/**
	 * Scales by smallSquareSize/2, so a small square side of 2 becomes smallSquareSize pixels, then
	 * adds the view offset. With smallSquareSize 30, 3 maps to 45. The given arrays are overwritten.
	 * More than MAX_POLYGONS calls between resets overruns the arrays.
	 */
	public void add(int pointx[], int pointy[], Color color) {
		int npoints = pointx.length; // Assumed same
		for (int i = 0; i < npoints; i++) {
			pointx[i] = pointx[i]*smallSquareSize/2 + xOffset; 
			pointy[i] = pointy[i]*smallSquareSize/2 + yOffset; 
		}
		polygons[nPolygons] = new Polygon(pointx, pointy, npoints);
		fillColor[nPolygons] = color;
		nPolygons++;
	}
		
	/**
	 * Component.getGraphics can return null before the component is displayable, so nothing is
	 * drawn then. The highlighted state darkens the fill twice and doubles the outline width.
	 */
	public void paint(Graphics graphics) {
		Graphics2D g2d = (Graphics2D) graphics;
		if ( g2d == null)
			return;

		synchronized (g2d) {
			if (mouseEntered) {
				for(int i = 0; i < nPolygons; i++) {
					g2d.setColor(fillColor[i].darker().darker());
					g2d.fillPolygon(polygons[i]);
					g2d.setColor(lineColor);
					g2d.setStroke(new BasicStroke(2f));
					g2d.drawPolygon(polygons[i]);
				}
			} else {
				for(int i = 0; i < nPolygons; i++) {
					g2d.setColor(fillColor[i]);
					g2d.fillPolygon(polygons[i]);
					g2d.setColor(lineColor);
					g2d.setStroke(new BasicStroke(1f));
					g2d.drawPolygon(polygons[i]);
				}
			}
		}
	}

	/**
	 * Fetched on first use and then reused, so later calls return that same object.
	 */
	public Graphics getGraphics() {
		if (null == cacheGraphics && (null != component)) {
			cacheGraphics = component.getGraphics();
		}
		return cacheGraphics;
	}
	
	public synchronized void addMouseListener(MouseListener m) {
		mouseListeners.add(m);
	}
	public synchronized void removeMouseListener(MouseListener m) {
		mouseListeners.remove(m);
	}
	/**
	 * Returns the live list itself, not a copy.
	 */
	public ArrayList<MouseListener> getListeners() {
		return mouseListeners;
	}
	

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Comparing the state before and after the hit test turns pointer motion into enter and
		// exit events for this piece alone.
		boolean mouseEnteredBefore = mouseEntered;
		processPoint(e.getPoint());
		if ( !mouseEntered && mouseEnteredBefore )
			notifyListeners(MouseEvent.MOUSE_EXITED, e);
		if ( mouseEntered && !mouseEnteredBefore )
			notifyListeners(MouseEvent.MOUSE_ENTERED, e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (mouseEntered)
			notifyListeners(MouseEvent.MOUSE_CLICKED, e);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Entering the component only counts when the pointer lands inside a polygon.
		boolean mouseEnteredBefore = mouseEntered;
		processPoint(e.getPoint());
		if ( mouseEntered && !mouseEnteredBefore )
			notifyListeners(MouseEvent.MOUSE_ENTERED, e);		
	}
	
	private void notifyListeners(int ID, MouseEvent e) {
		// Changes the source of the given event object, and that same object goes to every
		// listener; IDs other than the five handled are ignored.
		e.setSource(piece);
		for (MouseListener m : mouseListeners) {
			switch (ID) {
			case (MouseEvent.MOUSE_CLICKED):
				m.mouseClicked(e);
				break;
			case (MouseEvent.MOUSE_PRESSED):
				m.mousePressed(e);				
				break;
			case (MouseEvent.MOUSE_EXITED):
				m.mouseExited(e);
				break;
			case (MouseEvent.MOUSE_ENTERED):
				m.mouseEntered(e);
				break;
			case (MouseEvent.MOUSE_RELEASED):
				m.mouseReleased(e);
				break;
			}
		}
	}

	/**
	 * The first polygon containing the point decides. A repaint happens only when the inside state
	 * flips, so moves within the piece draw nothing.
	 */
	private void processPoint(Point p) { 
		for(int i = 0; i < nPolygons; i++) {
			if (polygons[i].contains(p)) {
				if (!mouseEntered) {
					mouseEntered = true;
					paint(getGraphics());
				}
				return;
			}
		}
		if (mouseEntered) {
			mouseEntered = false;
			paint( getGraphics());
		}	
	}

	@Override
	public void mouseExited(MouseEvent e) {
		boolean mouseEnteredBefore = mouseEntered;
		processPoint(e.getPoint());
		if ( !mouseEntered && mouseEnteredBefore )
			notifyListeners(MouseEvent.MOUSE_EXITED, e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Presses and releases outside the piece are not forwarded.
		if (mouseEntered) {
			notifyListeners(MouseEvent.MOUSE_PRESSED, e);
		}

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (mouseEntered) {
			notifyListeners(MouseEvent.MOUSE_RELEASED, e);
		}
	}


	/**
	 * Unlike update(null), this also clears the highlight state.
	 */
	public void clear() {
		piece = null;
		nPolygons = 0 ;
		mouseEntered = false;

	}

	/**
	 * Rebuilds all polygons from the model's current offset and rotation, so call it after moving
	 * or rotating the model. A null model leaves no polygons, and the highlight flag is kept.
	 */
	public void update(PieceModel piece) {
		this.piece = piece;
		nPolygons = 0;
		if (piece != null) {
			for(int shapeid=0; shapeid < PieceModel.N_SHAPES; shapeid++) {
				add(piece.getShapePointsX(shapeid), piece.getShapePointsY(shapeid), piece.getColor(shapeid));
			}
		}
	}
}
