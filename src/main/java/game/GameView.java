/*
 * Builds and refreshes the Swing window of a running game. The window has a square board canvas on
 * the left and, on the right, a canvas of still-available pieces above a canvas showing the
 * selected piece. Every region size is derived from the screen size when the class loads.
 * GameController receives the rotate button, window, board and piece mouse events, and drives this
 * view through calls that must follow drawLayout, because they draw onto the canvases it creates.
 * Piece views live in static lists shared by all instances, and Close disposes the frame and
 * empties them so the next game starts with none.
 */
package game;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class GameView {
	private final static int PANE_DISTANCE = 40;
	private final static int HELP_INFO_HEIGHT = 20;
	private final static int FRAME_TASKBAR_SPACE = 65;
	
	/**
	 * The board is square, sized from the screen height minus room for the taskbar, the gap and
	 * the help line; on a 1920x1080 screen this gives 1080-65-40-20 = 955 pixels.
	 */
	private final static int WIDTH_GAME_BOARD = getScreenSize().height - FRAME_TASKBAR_SPACE- PANE_DISTANCE - HELP_INFO_HEIGHT;
	private final static int HEIGHT_SELECTED_PIECE = getScreenSize().height / 5;
	/**
	 * The right column takes the width the board leaves: 1920-955-40 = 925 pixels for the example
	 * screen.
	 */
	private final static int WIDTH_SELECTED_PIECE = getScreenSize().width - WIDTH_GAME_BOARD - PANE_DISTANCE;
	private final static int WIDTH_AVAILABLE_PIECES_VIEW = WIDTH_SELECTED_PIECE;
	/**
	 * For the example screen this is 955-216-120 = 619 pixels.
	 */
	private final static int HEIGHT_AVAILABLE_PIECES_VIEW = WIDTH_GAME_BOARD - HEIGHT_SELECTED_PIECE - 120;
	/**
	 * Splits the pane area, minus 40 pixels of height, into 27*16 equal squares and takes the side
	 * in integer arithmetic: 925*579/27/16 = 1239, and sqrt gives 35 pixels. drawAvailablePieces
	 * spaces pieces 4 squares apart, so each piece gets a 4 by 4 square cell.
	 */
	private final static int SQUARE_WIDTH_OF_AVAILABLE_PIECES =(int) Math.sqrt(WIDTH_AVAILABLE_PIECES_VIEW
			* (HEIGHT_AVAILABLE_PIECES_VIEW - 40) / 27 / 16);
	/**
	 * Three selected-piece squares span the panel height: 216/3 = 72 pixels.
	 */
	private final static int SQUARE_WIDTH_OF_SELECTED_PIECES = HEIGHT_SELECTED_PIECE / 3;

	private GameController gameController;
	private BoardView boardView;
	
	/**
	 * Static, so it is shared by every GameView; drawAvailablePieces fills it and only Close
	 * empties it.
	 */
	static ArrayList<PieceView> viewAvailablePieces = new ArrayList<PieceView>();
	/**
	 * Holds one entry per placed piece, added by updateGameBoard and painted in list order on the
	 * board canvas.
	 */
	static ArrayList<PieceView> viewPlacedPieces = new ArrayList<PieceView>();
	protected static PieceView viewSelectedPiece = null;
	/**
	 * Preview of the selected piece at the hovered board cell; highlight creates it on first use.
	 */
	private PieceView highlightPieceView;

	private Canvas canvasAvailablePieces;
	private Component canvasGameBoard;
	private Canvas canvasSelectedPiece;

	JFrame frameGame;
	
	private Box boxGameBoard;
	private JLabel currentPlayerInfo = new JLabel("Welcome to colorful game!!!");
	private JLabel helpInfo = new JLabel("Help information");

	
	public GameView(GameController gameController) {
		this.gameController = gameController;
	}
	
	/**
	 * Must run before any other draw or update method, because they draw onto the canvases built
	 * here; the frame is shown only at the end.
	 */
	public void drawLayout(){
		// Layout of the game includes 3 parts:
		// 1. Board Part
		// 2. Selected Piece Part
		// 3. Available Pieces Part
		
		// Available Pieces Part
		canvasAvailablePieces = new Canvas() {
			private static final long serialVersionUID = -7752723926804857939L;
			@Override
			public void paint(Graphics g) {
				super.paint(g);
				for (PieceView pieceView : viewAvailablePieces) {
					pieceView.paint(g);
				}
			}
		};
		canvasAvailablePieces.setSize(WIDTH_AVAILABLE_PIECES_VIEW, HEIGHT_AVAILABLE_PIECES_VIEW);
		
		// Board Part
		canvasGameBoard = new Canvas() {
			private static final long serialVersionUID = -7841328452403271079L;
			@Override
			public void paint(Graphics g) {
				super.paint(g);
				// Paints the board first, then the placed pieces, then the highlight, so each
				// later layer covers the earlier ones.
				boardView.paint(g);
				for (PieceView pieceView : viewPlacedPieces) {
					pieceView.paint(g);
				}
				
				if (highlightPieceView != null)
					highlightPieceView.paint(g);
			}
		};
		canvasGameBoard.setSize(WIDTH_GAME_BOARD, WIDTH_GAME_BOARD);

		// Selected Piece Part
		canvasSelectedPiece = new Canvas(){
			private static final long serialVersionUID = -2289436908450383747L;
			@Override
			public void paint(Graphics g) {
				super.paint(g);
				
				if (viewSelectedPiece != null)
					viewSelectedPiece.paint(g);
			}
		};
		canvasSelectedPiece.setSize(WIDTH_SELECTED_PIECE, HEIGHT_SELECTED_PIECE);

		Font font = new Font(null,Font.ITALIC,12);
		helpInfo.setForeground(Color.blue);
		helpInfo.setFont(font);

		Box boxInfo = new Box(BoxLayout.X_AXIS);
		boxInfo.add(currentPlayerInfo);
		
		Box boxHelp = new Box(BoxLayout.X_AXIS);
		boxHelp.add(helpInfo);
		
		boxGameBoard = new Box(BoxLayout.Y_AXIS);
		boxGameBoard.setBorder(new TitledBorder(new EtchedBorder(), "Game Board"));
		boxGameBoard.add(boxInfo);
		boxGameBoard.add(boxHelp);
		boxGameBoard.add(canvasGameBoard);
		
		JButton rotateBtn = new JButton("Rotate");
		rotateBtn.addActionListener(gameController);
		
		Box boxSelectedPiece = new Box(BoxLayout.Y_AXIS);
		boxSelectedPiece.setBorder(new TitledBorder(new EtchedBorder(), "Selected Piece"));
		boxSelectedPiece.add(rotateBtn);
		boxSelectedPiece.add(canvasSelectedPiece);
		
		
		Box boxAvailablePiece = new Box(BoxLayout.PAGE_AXIS);
		boxAvailablePiece.setBorder(new TitledBorder(new EtchedBorder(), "Available Pieces"));
		boxAvailablePiece.add(canvasAvailablePieces);
		
		Box boxRightContainer = new Box(BoxLayout.Y_AXIS);
		boxRightContainer.add(boxAvailablePiece);
		boxRightContainer.add(boxSelectedPiece);
		
		Box boxAllElements = new Box(BoxLayout.X_AXIS);
		boxAllElements.add(boxGameBoard);
		boxAllElements.add(boxRightContainer);
		
		frameGame = new JFrame("Red-Yellow-Blue Game");
		frameGame.add(boxAllElements);
		frameGame.pack();
		frameGame.addWindowListener(gameController);
		frameGame.setVisible(true);
	}

	/**
	 * Creates one controller-listened view per piece on a grid with a 4-square step, and wraps
	 * when x passes the pane width minus 1.5 squares. With 35-pixel squares and a 925-pixel pane,
	 * x runs 70, 210 and on to 770; the next value, 910, passes 872.5. Each row therefore holds 6
	 * pieces, and 27 pieces fill 5 rows.
	 */
	public void drawAvailablePieces(ArrayList<PieceModel> availablePieces) {
		int startX = 2 * SQUARE_WIDTH_OF_AVAILABLE_PIECES;
		int startY = 2 * SQUARE_WIDTH_OF_AVAILABLE_PIECES;
		int posX = startX;
		int posY = startY;
		for (PieceModel availablePiece : availablePieces) {
			PieceView pieceView = new PieceView(canvasAvailablePieces, availablePiece, posX,
					posY, SQUARE_WIDTH_OF_AVAILABLE_PIECES);
			pieceView.addMouseListener(gameController);
			viewAvailablePieces.add(pieceView);
			posX += 4 * SQUARE_WIDTH_OF_AVAILABLE_PIECES;
			if (posX > (WIDTH_AVAILABLE_PIECES_VIEW - SQUARE_WIDTH_OF_AVAILABLE_PIECES * 1.5)) {
				posX = startX;
				posY += 4 * SQUARE_WIDTH_OF_AVAILABLE_PIECES;
			}
		}
	}

	/**
	 * Replaces the board view and shows the starting player line without a strip count;
	 * updateGameBoard later writes the line with strips.
	 */
	public void drawBoard(PlayerModel player) {
		boardView = new BoardView(canvasGameBoard, WIDTH_GAME_BOARD);
		boardView.addMouseListener(gameController);
		currentPlayerInfo.setText("Current Player: " + player.getName() + ",     " + "Color: " + player.getColorName() + ",    Score: " + player.getScore());
	}

	/**
	 * Makes the single empty view that updateSelectedPiece reuses, centred horizontally and two
	 * thirds down: 925/2 = 462 and 216/3*2 = 144 with the example sizes.
	 */
	public void drawSelectedPiecePanel() {
		int posX = WIDTH_SELECTED_PIECE / 2;
		int posY = HEIGHT_SELECTED_PIECE / 3 * 2;
		viewSelectedPiece  = new PieceView(canvasSelectedPiece, null, posX, posY, SQUARE_WIDTH_OF_SELECTED_PIECES);
	}

	/**
	 * Requires drawSelectedPiecePanel first. The view is cleared before the update, so a null
	 * piece leaves the panel empty.
	 */
	public void updateSelectedPiece(PieceModel selectedPiece) {
		viewSelectedPiece.clear();
		
		if (selectedPiece != null)
			viewSelectedPiece.update(selectedPiece);
		
		canvasSelectedPiece.repaint();
	}

	public String[] getPlayerNames(int numberPlayer) {
		String[] playerNames = new String[numberPlayer];
		for (int i = 0; i < numberPlayer; i++) {
			// Re-asks while the answer is blank after spaces are removed, so "   " counts as
			// empty. A cancel returns null from the whole call and discards names already entered.
			do {
				playerNames[i] = (String) JOptionPane.showInputDialog(null, "Player " + (i + 1), "Enter player "
						+ (i + 1) + " name:", JOptionPane.PLAIN_MESSAGE, null, null, "Player " + (i + 1));
			} while (playerNames[i] != null && playerNames[i].replaceAll(" ", "").isEmpty());
			if (playerNames[i] == null)
				return null;
		}
		return playerNames;
	}
	
	public String[] getPlayerColors(String[] playerNames) {
		int numberColor = playerNames.length;
		String[] chosenColors = new String[numberColor];
		String[] colors = { "red", "yellow", "blue" };
		boolean[] chosen = { false, false, false };

		for (int i = 0; i < numberColor; i++) {
			// Lists only colors that earlier players have not taken, so the array has 3 - i
			// entries: three for the first player, one for the third. At most three names are
			// supported.
			String[] availableColors = new String[3 - i];
			int j = 0;
			for (int c = 0; c < 3; c++) {
				if (!chosen[c]) {
					availableColors[j] = colors[c];
					j++;
				}
			}
			
			String chosenColor = (String) JOptionPane.showInputDialog(null, "Select from available colors below:",
					"Choose color for " + playerNames[i], JOptionPane.QUESTION_MESSAGE, null,
					availableColors, availableColors[0]);
			
			// A cancel aborts the whole choice and returns null instead of a partial array.
			if (chosenColor == null)
				return null;
			
			chosenColors[i] = chosenColor;
			
			// Marks the picked color so the next player's list omits it.
			for (int c = 0; c < 3; c++) {
				if (colors[c] == chosenColor) {
					chosen[c] = true;
				}
			}
		}
		return chosenColors;
	}

	/**
	 * Matches views to models by index: the first size() views show the remaining pieces and any
	 * extra views are cleared. With 27 views and 25 pieces, the last two go blank. There must be
	 * at least as many views as pieces, as drawAvailablePieces builds.
	 */
	public void updateAvailablePieces(ArrayList<PieceModel> availablePieces) {
		for (int i = 0; i < availablePieces.size(); i++) {
			viewAvailablePieces.get(i).update(availablePieces.get(i));
		}
		for (int i = availablePieces.size(); i < viewAvailablePieces.size(); i++) {
			viewAvailablePieces.get(i).clear();
		}
		canvasAvailablePieces.repaint();
	}

	public void updateGameBoard(PieceModel placedPiece, PlayerModel player, int score, int nStrips){
		// Placed pieces use board width / 14 as their square size, e.g. 955/14 = 68 pixels, the
		// same size highlight uses.
		PieceView viewPiece = new PieceView(canvasGameBoard, placedPiece, WIDTH_GAME_BOARD / 14);
		viewPlacedPieces.add(viewPiece);
		canvasGameBoard.repaint();
		currentPlayerInfo.setText("Current Player: " + player.getName() + ",     Color: " + player.getColorName() + ",    Score: " + score + ",    #Strips: " + nStrips);
	}
	
	/**
	 * A null selection erases the preview. Otherwise the piece's location is set to the hovered
	 * column and row only while the preview is built or updated, then reset to (0,0).
	 */
	public void highlight(PieceModel selectedPiece, int column, int row) {
		if (selectedPiece == null) {
			// Erase the current highlight piece
			if (highlightPieceView != null) {
				highlightPieceView.clear();
				canvasGameBoard.repaint();
			}
			return;
		}
		
		int pieceSize = WIDTH_GAME_BOARD / 14;
		selectedPiece.setLocation(column, row);
		if (highlightPieceView == null) {
			highlightPieceView = new PieceView(canvasGameBoard, selectedPiece, pieceSize);
		} else {
			highlightPieceView.update(selectedPiece);
			canvasGameBoard.repaint();
		}
		selectedPiece.setLocation(0,0);
	}

	/**
	 * Needs at least one winner. Names are joined with "and", so two winners P1 and P2 give "P1
	 * and P2 ", and the trailing space separates the next word of the message. Returns true only
	 * when the player chooses Yes.
	 */
	public boolean endGame(ArrayList<PlayerModel> winners, int score, int nStrips) {
		String winnerNames = winners.get(0).getName() + " ";
		for (int i = 1; i < winners.size(); i++) {
			winnerNames += "and " + winners.get(i).getName() + " ";
		}
		String winnerColor = winners.get(0).getColorName() + " ";
		for (int i = 1; i < winners.size(); i++) {
			winnerColor += "and " + winners.get(i).getColorName() + " ";
		}
		
		int yesno = JOptionPane.showConfirmDialog(frameGame, "Congratulations " + winnerNames + "!\n"
				+ "You have won this game with score of " + score + " and " + nStrips + " " + winnerColor + "strips \n" +
				"Do you want return to main menu now?", "Congratulation!", JOptionPane.YES_NO_OPTION);
		
		if (yesno == JOptionPane.YES_OPTION)
			return true;

		return false;
	}
	
	/**
	 * Clears the view and detaches it from the controller and its component. The component's
	 * listeners are removed before the reference is nulled, because the component can no longer be
	 * reached afterwards.
	 */
	private void disposePieceView(PieceView view){
		try{
			view.clear();
			view.removeMouseListener(gameController);
			view.component.removeMouseListener(view);
			view.component.removeMouseMotionListener(view);
			view.component = null;
			view.getListeners().clear();
		}catch(Exception ex){
			
		}
	}
	private void disposePieceViews(ArrayList<PieceView> viewList){
		for (PieceView pieceView : viewList) {
			disposePieceView(pieceView);
		}
		// Emptying the static list stops the next game from drawing this game's pieces.
		viewList.clear();
	}
	
	/**
	 * Disposes the frame first, then releases every piece view, including the selected-piece and
	 * highlight views.
	 */
	public void Close(){
		try{
			frameGame.dispose();
			disposePieceViews(viewAvailablePieces);
			disposePieceViews(viewPlacedPieces);
			disposePieceView(viewSelectedPiece);
			disposePieceView(highlightPieceView);
		}catch(Exception ex){
	
		}
	}
	
	/**
	 * Called by the static size constants, so the screen is measured once, when the class loads.
	 */
	private static Dimension getScreenSize(){
		/*
		 * Function for capturing screen size specs
		 */
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		return toolkit.getScreenSize();
	}

	public void setHelp(String s) {
		helpInfo.setText(s);
	}
}
