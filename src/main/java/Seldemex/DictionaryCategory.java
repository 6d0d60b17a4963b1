package Seldemex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category of a Dictionary: its name, its colour and its entries in file order.
 */
public class DictionaryCategory implements Serializable
{
	private String            name;
	/**
	 * A category gets this colour until setColor is called; compare prints it after the name, as
	 * in "Health#000000".
	 */
	private String            color    = "#000000";
	ArrayList<String>         wordList = new ArrayList<>();

	public DictionaryCategory(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void addWord(String word)
	{
		this.wordList.add(word);
	}

	/**
	 * This is the list itself, so changes made through it change this category.
	 */
	public ArrayList<String> getWords()
	{
		return this.wordList;
	}

	public String getColor()
	{
		return this.color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}
}
