/*
 * Holds one piece's geometry on a small integer grid: ten vertices shared by two small squares, a
 * large square (a diamond) and a triangle. It also holds a translation and one color per shape.
 * Point getters slice the vertex arrays and add the offset. rotate turns the raw vertices before
 * the offset applies. getRelationship compares two placed pieces by summed vertex coordinates,
 * which for a four-vertex shape equal four times its center. From this it decides overlap,
 * same-color neighbors and large-square strips.
 */
package game;

import java.awt.Color;
import java.util.LinkedList;

public class PieceModel {
	public enum Relationship {LARGE_SQUARE_STRIP,OVERLAPPED,NEIGHBOR,NOT_NEIGHBOR};
	public static int N_POINTS = 10; 
	public static int N_SHAPES = 4;
	
	public static int SMALL_SQUARE_1 = 0;
	public static int SMALL_SQUARE_2 = 1;
	public static int LARGE_SQUARE = 2;
	public static int TRIANGLE = 3;

	
	/**
	 * Grid-unit vertices: indices 0-3 form small square 1, 3-6 small square 2, 6-9 the large
	 * square, and 0, 3, 6 the triangle, so adjoining shapes share vertices; index 9 repeats the
	 * point of index 0.
	 */
	private int pointX[] = {1,1,-1,-1,-3,-3,-1, 1, 3, 1};
	private int pointY[] = {1,3, 3, 1, 1,-1,-1,-3,-1, 1};

		
	/**
	 * Indexed by shape id, so it needs at least N_SHAPES entries for getColor(TRIANGLE) to work.
	 */
	private Color color[];
	
	private int xOffset = 0;
	private int yOffset = 0;
	private LinkedList<PieceModel> strip = null;
	


	
	public PieceModel(Color[] color) {
		this.color = color;
	}

	
	/**
	 * Maps (x, y) to (-y, x) on the unshifted vertices, a quarter turn about the origin; four
	 * calls restore the start, and the offset is left as it is.
	 */
	public void rotate() {
		for (int i = 0; i < N_POINTS; i++) {
			int x = pointX[i];
			pointX[i] =  -pointY[i];
			pointY[i] =  x;
		}
	}
	
	/**
	 * set the piece to this location
	 * @param x
	 * @param y
	 */
	public void setLocation(int x, int y) {
		xOffset = x;
		yOffset = y;
	}
	
	/**
	 * Only ids 0 to 3 are valid: a square takes four consecutive vertices from 3*shapeid, e.g. id
	 * 2 reads 6..9, while the triangle takes vertices 0, 3 and 6.
	 */
	public int[] getShapePointsX(int shapeid) {
		int[] x;
		if (shapeid == TRIANGLE) {
			x = new int[3];
			for(int i = 0; i < 3; i++) {
				x[i] = pointX[3*i] + xOffset;
			}
		} else {
			x = new int[4];
			for(int i = 0; i < 4; i++) {
				x[i] = pointX[i+3*shapeid] + xOffset;
			}
		}
		return x;
	}
	public int[] getShapePointsY(int shapeid) {
		int[] y;
		if (shapeid == TRIANGLE) {
			y = new int[3];
			for(int i = 0; i < 3; i++) {
				y[i] = pointY[3*i] + yOffset;
			}
		} else {
			y = new int[4];
			for(int i = 0; i < 4; i++) {
				y[i] = pointY[i+3*shapeid] + yOffset;
			}
		}
		return y;
	}
	
	/**
	 * For a square the sum is four times its center; small square 1 at offset zero sums to 0 in X
	 * and 8 in Y, center (0, 2).
	 */
	public int sumCoordinatorsX(int shapeid) {
		int sum=0;
		int[] pointsX = getShapePointsX(shapeid);
		for (int pointx : pointsX) {
			sum += pointx;
		}
		return sum;
	}
	public int sumCoordinatorsY(int shapeid) {
		int sum=0;
		int[] pointsY = getShapePointsY(shapeid);
		for (int pointy : pointsY) {
			sum += pointy;				
		}
		return sum;
	}
	public Relationship getRelationship(PieceModel piece) {
		Relationship relationship=Relationship.NOT_NEIGHBOR;
		
		// Each small square is compared with each of the other piece's; equal sums mean the same
		// square. A Manhattan gap of 8 in sums means centers 2 apart, one side length, so the
		// squares share an edge; this only counts when both Color objects are the same instance.
		for(int i = 0; i < 2; i++) {
			for(int j = 0; j < 2; j++) {
				int coordinatorsDifference = Math.abs(sumCoordinatorsX(i) - piece.sumCoordinatorsX(j))
											+Math.abs(sumCoordinatorsY(i) - piece.sumCoordinatorsY(j));
				if (coordinatorsDifference == 0)
					return Relationship.OVERLAPPED;
				
				if (Math.abs(coordinatorsDifference) == 8 && this.color[i] == piece.getColor(j)) {
					relationship = Relationship.NEIGHBOR;
				}
			}
		}
			
		int XcoordinatorsDifference = Math.abs(sumCoordinatorsX(LARGE_SQUARE) - piece.sumCoordinatorsX(LARGE_SQUARE));
		int YcoordinatorsDifference = Math.abs(sumCoordinatorsY(LARGE_SQUARE) - piece.sumCoordinatorsY(LARGE_SQUARE));
		
		// True only when both gaps are 8, i.e. centers offset by (2, 2), where the diamonds share
		// an edge; with matching colors this replaces NEIGHBOR. Otherwise centers closer than 4 in
		// Manhattan distance overlap, e.g. gaps 8 and 0 sum to 8 and return OVERLAPPED.
		if ( !(XcoordinatorsDifference != YcoordinatorsDifference || XcoordinatorsDifference != 8)	&& 
	          this.color[LARGE_SQUARE] == piece.getColor(LARGE_SQUARE)) {
			relationship =  Relationship.LARGE_SQUARE_STRIP;
		} else if (XcoordinatorsDifference + YcoordinatorsDifference < 16) {
			return Relationship.OVERLAPPED;
		}
		
		// a small square vertex of one piece lying on the large square center of the other means overlap
		{
			// Dividing by 4 gives the other piece's large square center, which is then tested
			// against every vertex of this piece's two small squares.
			int xCenterLargeSquarepiece = piece.sumCoordinatorsX(LARGE_SQUARE)/4;
			int yCenterLargeSquarepiece = piece.sumCoordinatorsY(LARGE_SQUARE)/4;
			
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 4; j++) {
					if( this.getPointX(i,j) == xCenterLargeSquarepiece && this.getPointY(i,j) == yCenterLargeSquarepiece) {
						return Relationship.OVERLAPPED;
					}
				}
			}
		}

		{
			int xCenterLargeSquare = this.sumCoordinatorsX(LARGE_SQUARE)/4;
			int yCenterLargeSquare = this.sumCoordinatorsY(LARGE_SQUARE)/4;

			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 4; j++) {
					if( piece.getPointX(i,j) == xCenterLargeSquare && piece.getPointY(i,j) == yCenterLargeSquare) {
						return Relationship.OVERLAPPED;
					}
				}
			}
		}

		return relationship;
	}
	
	/**
	 * i selects the shape and j the vertex within it, using the same indexing as getShapePointsY,
	 * with the offset added.
	 */
	private int getPointY(int i, int j) {
		if (i == TRIANGLE) {
			return pointY[3*j] + yOffset;
		}
		return pointY[3*i+j] + yOffset;
	}


	private int getPointX(int i, int j) {
		if (i == TRIANGLE) {
			return pointX[3*j] + xOffset;
		}
		return pointX[3*i+j] + xOffset;
	}

	public Color getColor(int id) {
		return color[id];
	}
	/**
	 * A count of zero or less leaves the piece unchanged.
	 */
	public void rotate(int nTimes) {
		for(int i = 0; i < nTimes; i++) {
			rotate();
		}
	}
	/**
	 * Builds a new array with the offset added, so callers may change it freely.
	 */
	public int[] getPointX() {
		int[] pointx = new int[N_POINTS];
		for (int i = 0; i < N_POINTS; i++) {
			pointx[i] = pointX[i] + xOffset;
		}
		return pointx;
	}
	public int[] getPointY() {
		int[] pointy = new int[N_POINTS];
		for (int i = 0; i < N_POINTS; i++) {
			pointy[i] = pointY[i] + yOffset;
		}
		return pointy;
	}
	public LinkedList<PieceModel> getStrip() {
		return strip;
	}
	/**
	 * A piece counts as in a strip whenever a list is set, even an empty one.
	 */
	public boolean isInStrip() {
		if (null != strip)
			return true;
		return false;
	}
	public void setStrip(LinkedList<PieceModel> strip) {
		this.strip = strip;
	}
}
