package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.Test;

/**
 * Games started from the menu, played through the real game window.
 */
public class GameTest {
	private Frame menu = Gui.menu();
	private Frame game;
	private Canvas board;

	/**
	 * A 2 players game: Ann takes red, Bob yellow.
	 */
	private void start() {
		Gui.pressLater(menu, "2 Players Mode");
		Gui.answer("Ann");
		Gui.answer("Bob");
		Gui.answer("red");
		Gui.answer("yellow");
		game = Gui.waitFor("Red-Yellow-Blue Game");
		board = Gui.find(game, Canvas.class, null);
	}

	private void choose(int index) {
		PieceView view = GameView.viewAvailablePieces.get(index);
		Rectangle square = view.polygons[PieceModel.SMALL_SQUARE_1].getBounds();
		Gui.click(view.component, square.x + square.width / 2, square.y + square.height / 2);
	}

	/**
	 * A board position is in model units, half a small square of the board each.
	 */
	private void place(int column, int row) {
		int smallSquare = board.getHeight() / 14;
		Gui.click(board, column * smallSquare / 2, row * smallSquare / 2);
	}

	private String currentPlayer() {
		return Gui.label(game, "Current Player:");
	}

	@Test
	public void cancellingTheNamesReturnsToTheMenu() {
		Gui.pressLater(menu, "2 Players Mode");
		Gui.answer(null);
		assertNotNull(Gui.waitFor("Game of Colors"));
		assertNull(Gui.frame("Red-Yellow-Blue Game"));
	}

	@Test
	public void playersTakeTurnsPlacingPiecesThatTouchBySameColor() {
		start();
		choose(0); // red, red, red
		Gui.press(game, "Rotate");
		place(12, 12);
		assertEquals(1, GameView.viewPlacedPieces.size());
		assertTrue(currentPlayer().contains("Bob"));
		// The next piece, red, red, yellow, takes the first place among the available pieces.
		assertSame(Color.yellow, GameView.viewAvailablePieces.get(0).fillColor[PieceModel.LARGE_SQUARE]);

		choose(0);
		place(12, 12);
		assertNotNull(Gui.label(game, "The piece would overlap"));
		place(24, 24);
		assertNotNull(Gui.label(game, "The piece must touch"));
		assertTrue(currentPlayer().contains("Bob"));
		// Its small square 1 beside the first piece's, rotated to the left of its origin.
		place(8, 10);
		assertEquals(2, GameView.viewPlacedPieces.size());
		assertTrue(currentPlayer().contains("Ann"));

		Gui.close(game);
		assertTrue(menu.isVisible());
		assertNull(Gui.frame("Red-Yellow-Blue Game"));
	}

	@Test
	public void aStripScoresForThePlayerOfItsColor() {
		start();
		choose(0); // red, red, red
		place(12, 12);
		choose(2); // red, yellow, red
		Gui.press(game, "Rotate");
		Gui.press(game, "Rotate");
		// Its large square shares an edge with the first one's.
		place(16, 12);
		assertEquals("Current Player: Ann,     Color: red,    Score: 2,    #Strips: 1", currentPlayer());
		Gui.close(game);
	}
}
