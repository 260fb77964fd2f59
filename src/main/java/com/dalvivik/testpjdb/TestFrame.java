/*
 * The main window's layout: a panel with a free center, above a bottom row of New, Edit, Delete
 * and Sort buttons. The fields are package visible, so listeners and the list can be attached from
 * outside.
 */
package com.dalvivik.testpjdb;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;

/**
 * The programs add their list at the center of mainPnl, above the buttons.
 */
public class TestFrame extends Frame{
	Panel mainPnl = new Panel(new BorderLayout());
	Button newBtn = new Button("New");
	Button editBtn = new Button("Edit");
	Button deleteBtn = new Button("Delete");
	Button sortBtn = new Button("Sort");

	public TestFrame(){
		super("TestPjDb");
		// One row and four columns, so each button gets a quarter of the width.
		Panel btnPnl = new Panel(new GridLayout(1,4));
		btnPnl.add(newBtn);
		btnPnl.add(editBtn);
		btnPnl.add(deleteBtn);
		btnPnl.add(sortBtn);
		mainPnl.add(btnPnl,BorderLayout.SOUTH);
		add(mainPnl,BorderLayout.CENTER);
	}
}
