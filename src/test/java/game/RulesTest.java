/*
 * Tests the static rules behind placing a piece, with no window: piece relationships, how
 * joinStrips extends, merges and scores strips, how getWinners breaks ties, and when canPlaceAny
 * ends the game. Helpers build exact pieces and players so each case has known numbers.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

import game.PieceModel.Relationship;

/**
 * The rules that placing a piece rests on.
 */
public class RulesTest {
	/**
	 * A piece of the given small squares and large square colors, turned and located.
	 */
	static PieceModel piece(Color smallSquares, Color largeSquare, int rotations, int x, int y) {
		// Both small squares share one color and the fourth color is black, as in the pieces the
		// game makes.
		PieceModel piece = new PieceModel(new Color[] { smallSquares, smallSquares, largeSquare, Color.black });
		piece.rotate(rotations);
		piece.setLocation(x, y);
		return piece;
	}

	@Test
	public void relationshipsOfPieces() {
		PieceModel placed = piece(Color.red, Color.red, 0, 12, 12);
		assertEquals(Relationship.OVERLAPPED, piece(Color.red, Color.red, 1, 12, 12).getRelationship(placed));
		// A small square on the other's large square.
		assertEquals(Relationship.OVERLAPPED, piece(Color.red, Color.red, 0, 14, 10).getRelationship(placed));
		// Small square 1 beside the other's small square 2.
		assertEquals(Relationship.NEIGHBOR, piece(Color.red, Color.blue, 0, 8, 10).getRelationship(placed));
		// In the same spot yellow small squares match no red square, so touching alone is not
		// enough.
		assertEquals(Relationship.NOT_NEIGHBOR, piece(Color.yellow, Color.blue, 0, 8, 10).getRelationship(placed));
		// Large squares sharing an edge.
		assertEquals(Relationship.LARGE_SQUARE_STRIP, piece(Color.blue, Color.red, 2, 16, 12).getRelationship(placed));
		assertEquals(Relationship.NOT_NEIGHBOR, piece(Color.blue, Color.blue, 2, 16, 12).getRelationship(placed));
	}

	/**
	 * Places the pieces in order, as the game does, joining their strips.
	 */
	static void place(ArrayList<PieceModel> placed, ArrayList<PlayerModel> players, PieceModel... pieces) {
		// joinStrips runs before the add, as in GameController.place, so a piece is only compared
		// with those placed before it.
		for (PieceModel piece : pieces) {
			GameController.joinStrips(piece, placed, players);
			placed.add(piece);
		}
	}

	@Test
	public void stripsAreExtendedAndJoined() {
		PlayerModel red = new PlayerModel("Ann", "red");
		PlayerModel yellow = new PlayerModel("Bob", "yellow");
		ArrayList<PlayerModel> players = new ArrayList<PlayerModel>(Arrays.asList(red, yellow));
		ArrayList<PieceModel> placed = new ArrayList<PieceModel>();
		// Large squares on one diagonal, centres 2 units apart: the middle one comes last and
		// joins the strip of the first two to that of the last two.
		PieceModel first = piece(Color.red, Color.red, 0, 12, 12);
		PieceModel middle = piece(Color.red, Color.red, 0, 16, 16);
		place(placed, players, first, piece(Color.red, Color.red, 2, 16, 12));
		// The pair forms one strip, a point for each red large square: 2.
		assertEquals(2, red.getScore());
		place(placed, players, piece(Color.red, Color.red, 2, 20, 16), piece(Color.red, Color.red, 0, 20, 20));
		// The second pair makes a separate strip, bringing the red score to 4.
		assertEquals(2, GameController.countStrips(red, placed));
		place(placed, players, middle);
		// Only the middle piece is new to a strip, so 2 + 2 + 1 = 5; merging the other strip
		// scores nothing again.
		assertEquals(5, red.getScore());
		assertEquals(0, yellow.getScore());
		assertEquals(1, GameController.countStrips(red, placed));
		assertEquals(5, middle.getStrip().size());
		for (PieceModel piece : placed) {
			assertSame(middle.getStrip(), piece.getStrip());
		}
	}

	@Test
	public void aStripOfAColorNobodyHoldsScoresForNobody() {
		PlayerModel yellow = new PlayerModel("Bob", "yellow");
		PlayerModel blue = new PlayerModel("Cid", "blue");
		ArrayList<PlayerModel> players = new ArrayList<PlayerModel>(Arrays.asList(yellow, blue));
		ArrayList<PieceModel> placed = new ArrayList<PieceModel>();
		place(placed, players, piece(Color.red, Color.red, 0, 12, 12), piece(Color.red, Color.red, 2, 16, 12));
		// The red pieces still form a strip, but neither player is red, so no score and no strips
		// for either.
		assertTrue(placed.get(0).isInStrip());
		assertEquals(0, yellow.getScore() + blue.getScore());
		assertEquals(0, GameController.countStrips(yellow, placed) + GameController.countStrips(blue, placed));
	}

	/**
	 * A player of the color with the score, and as many strips of one piece of that color.
	 */
	static PlayerModel player(String colorName, int score, int nStrips, ArrayList<PieceModel> placed) {
		PlayerModel player = new PlayerModel(colorName, colorName);
		for (int i = 0; i < score; i++) {
			player.score();
		}
		for (int i = 0; i < nStrips; i++) {
			PieceModel piece = piece(player.getColor(), player.getColor(), 0, 0, 0);
			// Each strip is a list of just this piece, its own first piece, so countStrips counts
			// it once.
			piece.setStrip(new LinkedList<PieceModel>(Arrays.asList(piece)));
			placed.add(piece);
		}
		return player;
	}

	@Test
	public void winnersHaveTheHighestScoreThenTheFewestStrips() {
		ArrayList<PieceModel> placed = new ArrayList<PieceModel>();
		PlayerModel red = player("red", 3, 2, placed);
		PlayerModel yellow = player("yellow", 3, 1, placed);
		PlayerModel blue = player("blue", 2, 0, placed);
		// A higher score wins even with more strips.
		assertEquals(Arrays.asList(red), GameController.getWinners(new ArrayList<PlayerModel>(Arrays.asList(red, blue)), placed));
		// Red and yellow tie at 3; strips compare 2 - 1 = 1, so yellow replaces red.
		assertEquals(Arrays.asList(yellow), GameController.getWinners(new ArrayList<PlayerModel>(Arrays.asList(red, yellow, blue)), placed));
		PlayerModel tied = player("blue", 3, 1, placed);
		// Equal score and strips compare as 0, so both stay, in list order.
		assertEquals(Arrays.asList(yellow, tied), GameController.getWinners(new ArrayList<PlayerModel>(Arrays.asList(red, yellow, tied)), placed));
	}

	@Test
	public void theGameEndsWhenNoAvailablePieceFits() {
		ArrayList<PieceModel> placed = new ArrayList<PieceModel>(Arrays.asList(piece(Color.red, Color.red, 0, 12, 12)));
		PieceModel blue = piece(Color.blue, Color.blue, 0, 0, 0);
		PieceModel redSquare = piece(Color.red, Color.blue, 0, 0, 0);
		int[] pointX = blue.getPointX();
		assertFalse(GameController.canPlaceAny(new ArrayList<PieceModel>(), placed));
		// Blue shares no color with the red piece, so no rotation or position fits.
		assertFalse(GameController.canPlaceAny(new ArrayList<PieceModel>(Arrays.asList(blue)), placed));
		assertTrue(GameController.canPlaceAny(new ArrayList<PieceModel>(Arrays.asList(blue, redSquare)), placed));
		// The points are unchanged after the search, since four turns and the reset to 0,0 restore
		// each piece.
		assertTrue(Arrays.equals(pointX, blue.getPointX()));
		// redSquare started at the same rotation and location as blue, so blue's first points are
		// its expected ones.
		assertTrue(Arrays.equals(pointX, redSquare.getPointX()));
	}
}
