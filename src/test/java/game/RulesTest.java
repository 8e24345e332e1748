package game;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import game.PieceModel.Relationship;

/**
 * The rules that placing a piece rests on.
 */
public class RulesTest {
	/**
	 * A piece of the given small square and large square colors, turned and located.
	 */
	static PieceModel piece(Color smallSquare1, Color largeSquare, int rotations, int x, int y) {
		PieceModel piece = new PieceModel(new Color[] { smallSquare1, Color.red, largeSquare, Color.black });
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
		assertEquals(Relationship.NOT_NEIGHBOR, piece(Color.yellow, Color.blue, 0, 8, 10).getRelationship(placed));
		// Large squares sharing an edge.
		assertEquals(Relationship.LARGE_SQUARE_STRIP, piece(Color.blue, Color.red, 2, 16, 12).getRelationship(placed));
		assertEquals(Relationship.NOT_NEIGHBOR, piece(Color.blue, Color.blue, 2, 16, 12).getRelationship(placed));
	}
}
