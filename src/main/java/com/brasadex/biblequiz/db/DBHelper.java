package com.brasadex.biblequiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasadex.biblequiz.quiz.Question;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The Class DBHelper: the app's question database, made from the SQL script in the assets.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "biblequiz.db";
	private static final String DB_SCRIPT = "questions.sql";

	private final Context myContext;

	public DBHelper(Context context) {
		// Version 1 with an empty onUpgrade: raising the version runs no migration.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Makes the database from the script in the assets when it is not there yet.
	 */
	public void createDataBase() throws IOException {
		// Only the file's presence is checked, so an installed database never gets later script
		// changes.
		if (myContext.getDatabasePath(DB_NAME).exists())
			return;
		InputStream in = myContext.getAssets().open(DB_SCRIPT);
		// The \A delimiter reads the whole stream as one token; an empty script throws
		// NoSuchElementException.
		String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// The file exists once this returns, so if a statement below throws, later calls skip the
		// script and keep what ran.
		SQLiteDatabase db = getWritableDatabase();
		// Each statement must end in a semicolon directly followed by a \n line break.
		for (String statement : script.split(";\n"))
			db.execSQL(statement);
	}

	public void openDataBase() {
		getReadableDatabase();
	}

	/**
	 * Up to num questions of the given difficulty, in random order.
	 */
	public List<Question> getQuestionSet(int difficulty, int num) {
		List<Question> questions = new ArrayList<Question>();
		// Gives fewer than num rows when the difficulty has fewer questions.
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT question, answer, option1, option2, option3 FROM questions"
						+ " WHERE difficulty = ? ORDER BY RANDOM() LIMIT ?",
				new String[] { "" + difficulty, "" + num });
		while (c.moveToNext())
			questions.add(new Question(c.getString(0), c.getString(1), c.getString(2),
					c.getString(3), c.getString(4)));
		c.close();
		return questions;
	}

	/**
	 * The Bible reference stored for this question, or null where there is none.
	 */
	public String getReference(String question) {
		// Matches the exact question text; when it repeats, the first row found wins.
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT reference FROM questions WHERE question = ?", new String[] { question });
		String reference = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return reference;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
