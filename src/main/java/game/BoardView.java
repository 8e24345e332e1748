package game;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

/**
 * Draws the game board as a grid of small squares on a shared component. It turns the
 * component's mouse events into events at board positions for its listeners: the event's x and y
 * are the position in model units, where a piece may be located.
 */
public class BoardView extends MouseAdapter {
	private static int N_UNITS = 28;
	/**
	 * Positions are even, so that all pieces lie on one grid, and keep a piece, which reaches 3
	 * units around its origin, on the board.
	 */
	static int MIN_POSITION = 4;
	static int MAX_POSITION = 24;

	private Component component;
	private int smallSquareSize;
	private Point position = null;
	private ArrayList<MouseListener> mouseListeners = new ArrayList<MouseListener>();

	/**
	 * Pieces on the board are drawn with a small square of width / 14 pixels, so one model unit is
	 * half of it and the board is 28 units wide.
	 */
	public BoardView(Component component, int width) {
		this.component = component;
		this.smallSquareSize = width / 14;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
	}

	/**
	 * Grid lines lie at odd unit coordinates, the edges of the small squares.
	 */
	public void paint(Graphics g) {
		g.setColor(Color.lightGray);
		int first = smallSquareSize / 2;
		int last = (N_UNITS - 1) * smallSquareSize / 2;
		for (int unit = 1; unit < N_UNITS; unit += 2) {
			int pixel = unit * smallSquareSize / 2;
			g.drawLine(pixel, first, pixel, last);
			g.drawLine(first, pixel, last, pixel);
		}
	}

	public synchronized void addMouseListener(MouseListener m) {
		mouseListeners.add(m);
	}

	/**
	 * The nearest even unit to the pixel, kept within the positions a piece may take.
	 */
	private int toPosition(int pixel) {
		int position = 2 * Math.round((float) pixel / smallSquareSize);
		return Math.max(MIN_POSITION, Math.min(MAX_POSITION, position));
	}

	/**
	 * Listeners get a new event at the board position, so the component's own event stays as it
	 * was for its other listeners. A move to another position is told as MOUSE_ENTERED.
	 */
	private void notifyListeners(int ID, MouseEvent e) {
		MouseEvent boardEvent = new MouseEvent(component, ID, e.getWhen(), e.getModifiersEx(),
				toPosition(e.getX()), toPosition(e.getY()), e.getClickCount(), false);
		for (MouseListener m : mouseListeners) {
			switch (ID) {
			case (MouseEvent.MOUSE_CLICKED):
				m.mouseClicked(boardEvent);
				break;
			case (MouseEvent.MOUSE_EXITED):
				m.mouseExited(boardEvent);
				break;
			case (MouseEvent.MOUSE_ENTERED):
				m.mouseEntered(boardEvent);
				break;
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		Point newPosition = new Point(toPosition(e.getX()), toPosition(e.getY()));
		if (!newPosition.equals(position)) {
			position = newPosition;
			notifyListeners(MouseEvent.MOUSE_ENTERED, e);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		mouseMoved(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		position = null;
		notifyListeners(MouseEvent.MOUSE_EXITED, e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		notifyListeners(MouseEvent.MOUSE_CLICKED, e);
	}
}
