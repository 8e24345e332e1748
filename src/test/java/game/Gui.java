package game;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the real windows of the program on the event dispatch thread, as a player would.
 */
class Gui {
	/**
	 * The main menu frame, started through Main once for all tests.
	 */
	static Frame menu() {
		Frame menu = frame("Game of Colors");
		if (menu == null) {
			Main.main(new String[0]);
			menu = frame("Game of Colors");
		}
		return menu;
	}

	static Frame frame(String title) {
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing() && frame.getTitle().equals(title))
				return frame;
		}
		return null;
	}

	static void onEdt(Runnable runnable) {
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The first component of the type, in the order it was added, whose text starts with the
	 * prefix; any text when the prefix is null.
	 */
	static <T extends Component> T find(Container container, Class<T> type, String prefix) {
		for (Component component : container.getComponents()) {
			String text = component instanceof AbstractButton ? ((AbstractButton) component).getText()
					: component instanceof JLabel ? ((JLabel) component).getText() : null;
			if (type.isInstance(component) && (prefix == null || (text != null && text.startsWith(prefix))))
				return type.cast(component);
			if (component instanceof Container) {
				T found = find((Container) component, type, prefix);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void press(Container container, String label) {
		AbstractButton button = find(container, AbstractButton.class, label);
		onEdt(() -> button.doClick());
	}

	/**
	 * Presses a menu button whose action opens modal dialogs, without waiting for them.
	 */
	static void pressLater(Container container, String label) {
		AbstractButton button = find(container, AbstractButton.class, label);
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	/**
	 * Waits for the open dialog, types or chooses the answer and presses OK; a null answer
	 * presses Cancel.
	 */
	static void answer(String answer) {
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing())
					dialog = (JDialog) window;
			}
			sleep();
		}
		JDialog open = dialog;
		onEdt(() -> {
			JTextField field = find(open, JTextField.class, null);
			JComboBox<?> comboBox = find(open, JComboBox.class, null);
			if (comboBox != null)
				comboBox.setSelectedItem(answer);
			else if (field != null)
				field.setText(answer);
		});
		press(open, answer == null ? "Cancel" : "OK");
	}

	/**
	 * Waits until the frame shows, after the dialogs that come before it.
	 */
	static Frame waitFor(String title) {
		for (int i = 0; i < 100 && frame(title) == null; i++)
			sleep();
		onEdt(() -> {});
		return frame(title);
	}

	static String label(Container container, String prefix) {
		return find(container, JLabel.class, prefix).getText();
	}

	/**
	 * A move to the point, then a click there.
	 */
	static void click(Component component, int x, int y) {
		onEdt(() -> {
			component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
			component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
		});
	}

	static void close(Window window) {
		onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	private static void sleep() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
