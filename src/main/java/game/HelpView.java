/*
 * Opens a fixed-size help window with a sample piece above the rules text and an OK button. The OK
 * button and the window events go to the HelpController passed in, and close disposes the frame.
 * The sample piece and its canvas are static: the first HelpView builds them and later ones reuse
 * them.
 */
package game;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class HelpView {
	private JFrame mainView;
	private int SMALL_SQUARE_SIZE = 54;

	private String HELP_CONTENT =
	"<html>"+
	"<strong><u>Game Instructions:</u></strong><br/>"+
	"<br/>In this game, 2 or 3 players can play at the same time. Each player will choose one of following<br/>3 colors as their point enabled color: Red, Yellow, Blue. Players will take turn to place one of<br/>27 available colorful pieces to the game board. Above figure is an example of a colorful piece.<br/>"+
	" It consists of a black isosceles right angled triangle with one square attached to each of its<br/>side. Each square color can be yellow, red or blue. Hence there are totally 27 different colorful<br/>pieces. Following is game rules:<br/>"+
	"<ul>"+
	"<li>Each colorful piece can be used <i>only once</i>,</li>"+
	"<li>A piece can be placed to game board only if it is not overlasped with existing pieces <br/>on the game board and it is placed adjacent to another piece such that adjacent \"square\"<br/> are in same color</li>"+
	"<li>Player can place only one piece over one turn</li>"+
	"<li>A piece can be rotated before being placed to game board</li>"+
	"<li>Two or more squares with same color sitting next to each other is called a strip.<br/>For each square in a strip of large squares, the player who registered the strip color as<br/>their point enabled color will be rewared 1 point.</li>"+
	"<li>Winner will be the person who get the highest scores. In case there are players with<br/>same highest score, winner will be decided by number of strips of their chosen color.<br/>The player whose points were made by the fewest number of strips will be the winner.</li>"+
	"</ul>"+
	"</html>";

	/**
	 * Static so every help window shows the same sample; it is null only before the first HelpView
	 * is built.
	 */
	private static PieceView pieceView;
	private static Canvas demoPieceCanvas;
	
	public HelpView(final HelpController controller){
		mainView = new JFrame("Game of Colors - Help");
		
		// Only the first construction builds the canvas and piece; later windows add the same
		// canvas to their new frame.
		if (pieceView==null) {
			demoPieceCanvas = new Canvas(){
				private static final long serialVersionUID = -4570798668259038945L;

				@Override
				public void paint(Graphics g) {
					super.paint(g);
					if (pieceView != null) pieceView.paint(g);
				}
			};
			
			PieceModel pm = new PieceModel(new Color[]{Color.red,Color.yellow,Color.blue,Color.black});
			// Placed at (270, 108) with 54-pixel squares, which is the centre of the 540 by 216
			// canvas sized below.
			pieceView = new PieceView(demoPieceCanvas, pm, SMALL_SQUARE_SIZE * 5, SMALL_SQUARE_SIZE * 2, SMALL_SQUARE_SIZE);
		}

		JButton returnBtn = new JButton("OK");
		returnBtn.addActionListener(controller); 
		
		Font font = new Font(null,Font.BOLD,15);
		returnBtn.setFont(font);
		
		JLabel helpMessage = new JLabel(HELP_CONTENT);
		helpMessage.setHorizontalTextPosition(JLabel.LEFT);
		
		demoPieceCanvas.setSize(SMALL_SQUARE_SIZE * 10, SMALL_SQUARE_SIZE * 4);
		
		Box messageBox = new Box(BoxLayout.X_AXIS);
		messageBox.add(helpMessage);
		
		Box helpBox = new Box(BoxLayout.Y_AXIS);
		helpBox.add(demoPieceCanvas);
		helpBox.add(messageBox);
		helpBox.add(returnBtn);
		mainView.add(helpBox);
		
		mainView.pack();
		mainView.setResizable(false);
		mainView.addWindowListener(controller);
		// Centres the window on the screen.
		mainView.setLocationRelativeTo(null);
		mainView.setVisible(true);
	}

	public void close() {
		mainView.dispose();
	}
}
