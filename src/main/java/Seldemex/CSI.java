package Seldemex;

import java.util.ArrayList;

public class CSI {
	ArrayList<ArrayList> similarity_matrix = new ArrayList<ArrayList>();
	CaseList cs = null;
	public CSI(CaseList cases){
		this.cs = cases;
		compute(cases);
	}
	/**
	 * Each list gets the same four measures in the same order: unique words, sentences, characters
	 * and word count. So index k of one list pairs with index k of the other. The result is the
	 * mean over the pairs of the smaller value over the larger, and 1.0 for equal values, so a case
	 * against itself gives 1.0, even an empty one.
	 */
	public double computeSimiliarity(Case caseOne, Case caseTwo){
		double sim = 0.0;
		ArrayList caseOneVars = new ArrayList();
		ArrayList caseTwoVars = new ArrayList();
		caseOneVars.add(caseOne.getNumUniqueWords());
		caseTwoVars.add(caseTwo.getNumUniqueWords());
		caseOneVars.add(caseOne.getNumSentences());
		caseTwoVars.add(caseTwo.getNumSentences());
		caseOneVars.add(caseOne.getNumChars());
		caseTwoVars.add(caseTwo.getNumChars());
		caseOneVars.add(caseOne.getWordCount());
		caseTwoVars.add(caseTwo.getWordCount());
		for (int k = 0; k < caseOneVars.size(); k++){
			double one = (int) caseOneVars.get(k);
			double two = (int) caseTwoVars.get(k);
			sim += (one == two) ? 1.0 : Math.min(one, two) / Math.max(one, two);
		}
		return sim / caseOneVars.size();
	}
	public void compute(CaseList cs){
		for (Case c : cs.getCaseList()){
			ArrayList row = new ArrayList();
			for (Case o : cs.getCaseList()){
				row.add(computeSimiliarity(c, o));
			}
			similarity_matrix.add(row);
		}
	}
	public String toString(){
		StringBuilder sb = new StringBuilder("case");
		for (Case c : cs.getCaseList()){
			sb.append("\t" + c.getVar("name"));
		}
		sb.append("\n");
		for (int i = 0; i < similarity_matrix.size(); i++){
			sb.append(cs.getCaseList().get(i).getVar("name"));
			for (Object v : similarity_matrix.get(i)){
				sb.append("\t" + v);
			}
			sb.append("\n");
		}
		return sb.toString();
	}
}
