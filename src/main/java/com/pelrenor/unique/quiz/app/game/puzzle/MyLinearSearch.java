/*
 * Compares every answer option with every key entry using equals and, for each match, adds the
 * letter for that option's position.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import java.util.ArrayList;

public class MyLinearSearch {
	
	// Returns the letters (a-d) of the answer options that appear in the key list
	public ArrayList<String> linearSearch(ArrayList<String> ansOption,ArrayList<String> key) {
		
		System.out.println("ansOption size is:"+ansOption.size());
		System.out.println("key size is:"+key.size());
		ArrayList<String> ansOptionPosition = new ArrayList<String>();
		
		for (int i = 0; i < ansOption.size(); i++) {
			
			for (int j = 0; j < key.size(); j++) {
				
				if (ansOption.get(i).equals(key.get(j))) 
				{
					// Only positions one to four have a letter, so matches from a fifth option on
					// are dropped. Letters follow option order: options [x, y, z, w] with key [z,
					// x] give ["a", "c"]. A key listed twice adds its letter twice.
					if ((i + 1) == 1) 
					{
						ansOptionPosition.add("a");
					} 
					else if ((i + 1) == 2) 
					{
						ansOptionPosition.add("b");
						
					} 
					else if ((i + 1) == 3) 
					{
						ansOptionPosition.add("c");
					} 
					else if ((i + 1) == 4) 
					{
						ansOptionPosition.add("d");
					}
					
					
				}
			}

		}
		
System.out.println("ansOptionPosition in linearSearch is "+ansOptionPosition.size());
		
		return ansOptionPosition;
	}

}
