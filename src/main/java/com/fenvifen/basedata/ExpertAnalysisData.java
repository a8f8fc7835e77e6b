/*
 * Status plus a list of ExpertData entries, which starts empty.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class ExpertAnalysisData {
    public int istatus=0;
    public ArrayList<ExpertData> expertslist=new ArrayList<>();
}
