package game;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.LinkedList;

import game.PieceModel.Relationship;

/**
 * Runs one game: holds the players and pieces, takes the Rotate button, the game window and the
 * mouse on the available pieces and the board, and applies the rules of the help window.
 */
public class GameController extends WindowAdapter implements ActionListener, MouseListener {
	private MainMenuController mainMenuController;
	private GameView gameView;

	private ArrayList<PlayerModel> players = new ArrayList<PlayerModel>();
	private ArrayList<PieceModel> availablePieces = new ArrayList<PieceModel>();
	private ArrayList<PieceModel> placedPieces = new ArrayList<PieceModel>();
	private PieceModel selectedPiece = null;
	private int currentPlayer = 0;

	/**
	 * Cancelling the names or colors dialog returns to the main menu without a game.
	 */
	public GameController(MainMenuController mainMenuController, int numberOfPlayers) {
		this.mainMenuController = mainMenuController;
		gameView = new GameView(this);

		String[] playerNames = gameView.getPlayerNames(numberOfPlayers);
		String[] playerColors = playerNames == null ? null : gameView.getPlayerColors(playerNames);
		if (playerColors == null) {
			mainMenuController.Activate();
			return;
		}
		for (int i = 0; i < playerNames.length; i++) {
			players.add(new PlayerModel(playerNames[i], playerColors[i]));
		}

		// The 27 pieces: every color for small square 1, small square 2 and the large square. The
		// Color constants themselves, since the models compare colors by reference.
		Color[] colors = { Color.red, Color.yellow, Color.blue };
		for (Color smallSquare1 : colors) {
			for (Color smallSquare2 : colors) {
				for (Color largeSquare : colors) {
					availablePieces.add(new PieceModel(new Color[]{smallSquare1, smallSquare2, largeSquare, Color.black}));
				}
			}
		}

		gameView.drawLayout();
		gameView.drawBoard(players.get(currentPlayer));
		gameView.drawAvailablePieces(availablePieces);
		gameView.drawSelectedPiecePanel();
		gameView.setHelp("Choose a piece from Available Pieces, rotate it if you like, then click the Game Board to place it");
	}

	/**
	 * The Rotate button.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (selectedPiece == null) {
			gameView.setHelp("Choose a piece from Available Pieces first");
			return;
		}
		selectedPiece.rotate();
		gameView.updateSelectedPiece(selectedPiece);
	}

	/**
	 * An available piece hands its PieceModel as source; the board hands its position as x and y.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() instanceof PieceModel) {
			selectedPiece = (PieceModel) e.getSource();
			gameView.updateSelectedPiece(selectedPiece);
			gameView.setHelp("Rotate the piece if you like, then click the Game Board to place it");
		} else if (selectedPiece == null) {
			gameView.setHelp("Choose a piece from Available Pieces first");
		} else {
			place(e.getX(), e.getY());
		}
	}

	private void place(int column, int row) {
		selectedPiece.setLocation(column, row);
		Relationship fit = fit(selectedPiece, placedPieces);
		if (fit != Relationship.NEIGHBOR) {
			selectedPiece.setLocation(0, 0);
			if (fit == Relationship.OVERLAPPED)
				gameView.setHelp("The piece would overlap another piece; choose another place");
			else
				gameView.setHelp("The piece must touch a square of the same color on the board");
			return;
		}

		joinStrips(selectedPiece, placedPieces, players);
		placedPieces.add(selectedPiece);
		availablePieces.remove(selectedPiece);
		currentPlayer = (currentPlayer + 1) % players.size();
		PlayerModel player = players.get(currentPlayer);
		gameView.updateAvailablePieces(availablePieces);
		gameView.updateGameBoard(selectedPiece, player, player.getScore(), countStrips(player, placedPieces));
		selectedPiece = null;
		gameView.updateSelectedPiece(null);
		gameView.highlight(null, 0, 0);
		gameView.setHelp(player.getName() + ", choose your piece and place it");

		if (!canPlaceAny(availablePieces, placedPieces)) {
			ArrayList<PlayerModel> winners = getWinners(players, placedPieces);
			PlayerModel winner = winners.get(0);
			if (gameView.endGame(winners, winner.getScore(), countStrips(winner, placedPieces)))
				close();
			else
				gameView.setHelp("The game is over; close the window to return to the main menu");
		}
	}

	/**
	 * NEIGHBOR when the piece, at its location, may be placed: anywhere on an empty board, else
	 * overlapping no placed piece and touching one. Otherwise OVERLAPPED or NOT_NEIGHBOR, the
	 * reason it may not.
	 */
	static Relationship fit(PieceModel piece, ArrayList<PieceModel> placedPieces) {
		Relationship fit = placedPieces.isEmpty() ? Relationship.NEIGHBOR : Relationship.NOT_NEIGHBOR;
		for (PieceModel placedPiece : placedPieces) {
			Relationship relationship = piece.getRelationship(placedPiece);
			if (relationship == Relationship.OVERLAPPED)
				return relationship;
			if (relationship != Relationship.NOT_NEIGHBOR)
				fit = Relationship.NEIGHBOR;
		}
		return fit;
	}

	/**
	 * Joins the piece into one strip with each placed piece whose large square shares an edge
	 * with its own and has its color. Two strips that it joins become one. Each large square that
	 * comes into a strip scores a point for the player of its color, whoever placed it.
	 */
	static void joinStrips(PieceModel piece, ArrayList<PieceModel> placedPieces, ArrayList<PlayerModel> players) {
		for (PieceModel placedPiece : placedPieces) {
			if (piece.getRelationship(placedPiece) != Relationship.LARGE_SQUARE_STRIP)
				continue;
			if (!placedPiece.isInStrip())
				addToStrip(placedPiece, piece.isInStrip() ? piece.getStrip() : new LinkedList<PieceModel>(), players);
			if (!piece.isInStrip()) {
				addToStrip(piece, placedPiece.getStrip(), players);
			} else if (piece.getStrip() != placedPiece.getStrip()) {
				LinkedList<PieceModel> joinedStrip = placedPiece.getStrip();
				for (PieceModel member : joinedStrip) {
					member.setStrip(piece.getStrip());
				}
				piece.getStrip().addAll(joinedStrip);
			}
		}
	}

	private static void addToStrip(PieceModel piece, LinkedList<PieceModel> strip, ArrayList<PlayerModel> players) {
		strip.add(piece);
		piece.setStrip(strip);
		for (PlayerModel player : players) {
			if (player.getColor() == piece.getColor(PieceModel.LARGE_SQUARE))
				player.score();
		}
	}

	/**
	 * The number of distinct strips of the player's color, each counted at its first piece.
	 */
	static int countStrips(PlayerModel player, ArrayList<PieceModel> placedPieces) {
		int nStrips = 0;
		for (PieceModel placedPiece : placedPieces) {
			if (placedPiece.isInStrip() && placedPiece.getStrip().getFirst() == placedPiece
					&& placedPiece.getColor(PieceModel.LARGE_SQUARE) == player.getColor())
				nStrips++;
		}
		return nStrips;
	}

	/**
	 * Whether any available piece fits anywhere on the board in any rotation. Every piece is left
	 * as it was found: four quarter turns restore it, and available pieces lie at 0,0.
	 */
	static boolean canPlaceAny(ArrayList<PieceModel> availablePieces, ArrayList<PieceModel> placedPieces) {
		boolean fits = false;
		for (PieceModel piece : availablePieces) {
			for (int rotation = 0; rotation < 4; rotation++) {
				piece.rotate();
				for (int column = BoardView.MIN_POSITION; column <= BoardView.MAX_POSITION; column += 2) {
					for (int row = BoardView.MIN_POSITION; row <= BoardView.MAX_POSITION; row += 2) {
						piece.setLocation(column, row);
						fits = fits || fit(piece, placedPieces) == Relationship.NEIGHBOR;
					}
				}
			}
			piece.setLocation(0, 0);
		}
		return fits;
	}

	/**
	 * The players with the highest score; among them, those with the fewest strips.
	 */
	static ArrayList<PlayerModel> getWinners(ArrayList<PlayerModel> players, ArrayList<PieceModel> placedPieces) {
		ArrayList<PlayerModel> winners = new ArrayList<PlayerModel>();
		for (PlayerModel player : players) {
			int compared = 1;
			if (!winners.isEmpty()) {
				PlayerModel winner = winners.get(0);
				compared = player.getScore() != winner.getScore() ? player.getScore() - winner.getScore()
						: countStrips(winner, placedPieces) - countStrips(player, placedPieces);
			}
			if (compared > 0)
				winners.clear();
			if (compared >= 0)
				winners.add(player);
		}
		return winners;
	}

	/**
	 * The board tells of a move to another position as MOUSE_ENTERED; the piece shows there.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		if (!(e.getSource() instanceof PieceModel) && selectedPiece != null)
			gameView.highlight(selectedPiece, e.getX(), e.getY());
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (!(e.getSource() instanceof PieceModel))
			gameView.highlight(null, 0, 0);
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		close();
	}

	private void close() {
		gameView.Close();
		mainMenuController.Activate();
	}
}
