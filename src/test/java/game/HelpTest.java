/*
 * Opens help from the menu twice, leaving once by OK and once by closing the window; each way must
 * show the menu again and leave the help frame disposed.
 */
package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class HelpTest {
	@Test
	public void okAndClosingTheHelpWindowReturnToTheMenu() {
		Frame menu = Gui.menu();
		for (boolean ok : new boolean[] { true, false }) {
			Gui.press(menu, "Help");
			assertFalse(menu.isVisible());
			Frame help = Gui.frame("Game of Colors - Help");
			if (ok)
				Gui.press(help, "OK");
			else
				Gui.close(help);
			assertTrue(menu.isVisible());
			assertFalse(help.isDisplayable());
			assertNull(Gui.frame("Game of Colors - Help"));
		}
	}
}
