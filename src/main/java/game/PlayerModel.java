/*
 * Stores a player's name, color name and a score that starts at zero and rises by one per score()
 * call.
 */
package game;

import java.awt.Color;

public class PlayerModel {

	private String name;
	private Color color;
	private String colorName;
	private int score;

	public PlayerModel(String _name, String _colorName) {
		score = 0;
		name = _name;
		colorName = _colorName; 
		// Only "red", "blue" and "yellow" map to a Color; any other name, including null, leaves
		// color null.
		if("red".equals(_colorName))
			color = Color.red;
		else if("blue".equals(_colorName))
			color = Color.blue;
		else if("yellow".equals(_colorName))
			color = Color.yellow;
	}

	public void score() {
		score ++;
	}

	public int getScore() {
		return score;
	}

	public Color getColor() {
		return color;
	}
	public String getColorName() {
		return colorName;
	}
	public String getName() {
		return name;
	}




}
