package me.SysaRia;

public class Ranking {
	
	/**
	 * Expected scores. Index 0 is for elo against opposing, index 1 the reverse, and the two sum
	 * to 1. For example, 1600 vs 1400 gives about 0.76 and 0.24.
	 */
	public static double[] getEstimations(double elo, double opposing) {
		double[] list = new double[2];
		double e1 = ( 1.0 / (1.0 + Math.pow(10, ((opposing - elo) / 400) )));
        double e2 = ( 1.0 / (1.0 + Math.pow(10, ((elo - opposing) / 400) )));
        list[0] = e1;
        list[1] = e2;
        return list;
    }


    /**
     * K-factor: 32 below 2000, 24 from 2000 to 2400, and 16 from 2401 up.
     */
    public static int getConstant(int elo) {
        if (elo < 2000) {
        	return 32;
        } else if (elo < 2401) {
            return 24;
        } else {
            return 16;
        }
    }

    /**
     * This method uses the previous methods to calculate the rating for both players.
     * The equation for ELO requires that one person wins and one person loses.
     *
     * @param a1 rating of the first player
     * @param a2 rating of the second player
     * @param win1 true if the person with a1' rating won,
     *             otherwise false
     * @return int[] : first element is a1's new Elo; second element is a2's new Elo
     */
    public static int[] getNewRankings(int a1, int a2, boolean win1) {
    	double[] list;
    	int[] list2 = new int[2];
        int A;
        int B;
        list = getEstimations(a1,a2);
        // The int cast truncates toward zero. With 1600 beating 1400 at K=32: 1600 + 32*0.24 =
        // 1607.68, giving 1607. The loser gets 1400 - 7.68 = 1392.32, giving 1392.
        A = (int) (a1 + getConstant(a1)*((win1?1:0) - list[0]));
        B = (int) (a2 + getConstant(a2)*((win1?0:1) - list[1]));

        list2[0] = Math.round(A);
        list2[1] = Math.round(B);

        return list2;
    }


}
