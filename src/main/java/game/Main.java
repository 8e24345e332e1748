package game;

/**
 * Entry point.
 */
public class Main {
	/*
	 * This is main class. The execution will start here
	 * The objective of this code is to create an instance of a MainMenuController object
	 */
	public static void main(String[] args) {
		new MainMenuController();
	}
}
