/*
 * Creates and shows the main menu on construction and handles its buttons. Each mode or help
 * choice hides the menu and starts a controller that is given this object, and Activate brings the
 * menu back.
 */
package game;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MainMenuController implements ActionListener {
	
	static int HEXAGON_RADIUS = 30;
	static int BOARD_RADIUS = 5;
	static int N_HEXAGON_POINTS = 6;
	
	private MainMenuView mainMenuView = new MainMenuView(this);

	@Override
	public void actionPerformed(ActionEvent e) {
		// A JButton's action command defaults to its label, so the labels set in MainMenuView
		// select the branch.
		String cmd = e.getActionCommand();
		if (cmd == "2 Players Mode") {
            loadTwoPlayerMode();
		}
		else if (cmd == "3 Players Mode") {
            loadThreePlayerMode();
		}
		else if (cmd == "Help") {
			loadHelp();
		}
		else if (cmd == "Exit") {
			System.exit(0);
		}
	}
	
	private void loadHelp() {
		mainMenuView.Hide();
		new HelpController(this);
	}

	private void loadTwoPlayerMode() {
		mainMenuView.Hide();
		new GameController(this, 2);
	}

	private void loadThreePlayerMode() {
		mainMenuView.Hide();
		new GameController(this, 3);
	}
	
	public void Activate() {
		mainMenuView.Display();
		System.gc();
	}
}
