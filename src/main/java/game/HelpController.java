package game;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens the help window and returns to the main menu when its OK button is pressed or the window
 * is closed.
 */
public class HelpController extends WindowAdapter implements ActionListener {
	private MainMenuController mainMenuController;
	private HelpView helpView;

	public HelpController(MainMenuController mainMenuController) {
		this.mainMenuController = mainMenuController;
		helpView = new HelpView(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		close();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		close();
	}

	private void close() {
		helpView.close();
		mainMenuController.Activate();
	}
}
