/*
 * Builds the main menu window once, with four vertically stacked buttons whose clicks all go to
 * the controller. Closing this window exits the application. Hide and Display only toggle
 * visibility, so the same frame is reused each time the menu returns.
 */
package game;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;

public class MainMenuView {
	private MainMenuController controller;
	
	private JFrame mainView;

	public MainMenuView(MainMenuController controller) {
		this.controller = controller;
		mainView = new JFrame("Game of Colors");
		
		JButton twoPlayerBtn = new JButton("2 Players Mode");
		JButton threePlayerBtn = new JButton("3 Players Mode");
		JButton helpBtn = new JButton("Help");
		JButton exitBtn = new JButton("Exit");
		
		// No action command is set, so each button reports its label, which the controller
		// matches.
		twoPlayerBtn.addActionListener(this.controller);
		threePlayerBtn.addActionListener(this.controller);
		helpBtn.addActionListener(this.controller);
		exitBtn.addActionListener(this.controller);

		Font font = new Font(null,Font.BOLD,15);
		twoPlayerBtn.setFont(font);
		threePlayerBtn.setFont(font);
		helpBtn.setFont(font);
		exitBtn.setFont(font);
		
		Box buttonBox = new Box(BoxLayout.Y_AXIS);
		buttonBox.add(twoPlayerBtn);
		buttonBox.add(threePlayerBtn);
		buttonBox.add(helpBtn);
		buttonBox.add(exitBtn);
		mainView.add(buttonBox);
	
		mainView.pack();
		mainView.setResizable(false);
		mainView.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainView.setLocationRelativeTo(null);
		mainView.setVisible(true);
	}
	
	public void Hide() {
		mainView.setVisible(false);
	}
	
	public void Display() {
		// Recentres the frame before showing it again and raises it above other windows.
		mainView.setLocationRelativeTo(null);
		mainView.setVisible(true);
		mainView.toFront();
	}
}
