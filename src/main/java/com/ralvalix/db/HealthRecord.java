/*
 * Holds one set of body measurements as strings plus integer bookkeeping fields, and turns
 * measurements into small level numbers. getFieldByIndex and computeScore share one index scheme
 * from 0 to 7. For indexes 1 to 7, computeScore parses the stored string with the record's own
 * DateParser. Several of those indexes also parse global AppState strings to choose a row in one
 * of the static classify tables. Each classify method starts at level 0 and returns it when no
 * band matches, so 0 means unrated.
 */
package com.ralvalix.db;

import com.ralvalix.app.AppState;

public final class HealthRecord {
    /**
     * Boxed, so getAge returns null until setAge is called.
     */
    private Integer age;
    private String bmi;
    private String bodyFat;
    /**
     * computeScore returns this value unchanged for index 0.
     */
    private int category;
    private int classLevel;
    /**
     * Only computeScore uses this, to turn the stored text fields into numbers.
     */
    private com.common.util.text.parse.DateParser dateParser;
    private String description;
    private int index;
    private String note;
    private int sortIndex;
    private String summary;
    private int totalScore;
    
    /**
     * Most of these are measurement values that computeScore parses; memo and measureTime are only
     * stored and returned.
     */
    private String exercise, memo, height, measureTime, systolic, vitalCapacity, waist, weight;
    private int itemCount;

    /**
     * category starts at 0, so computeScore(0) returns 0 until setCategory is called.
     */
    public HealthRecord() {
        this.index = 0;
        this.category = 0;
        this.dateParser = new com.common.util.text.parse.DateParser();
    }
    
    /**
     * Below 18.5 gives 1, 18.5 to 24 inclusive gives 2, above 24 and below 28 gives 3, and 28 or
     * more gives 4. Exactly 24 lands in band 2 because that branch is tested first. NaN fails
     * every comparison and returns 0. For example, 26.0 gives 3.
     */
    public static int classifyBmi(float bmi) {
        int level = 0;
        if (bmi < 18.5) {
            level = 1;
        }else if (bmi >= 18.5 && bmi <= 24) {
            level = 2;
        }else if (bmi >= 24 && bmi < 28) {
            level = 3;
        }else if (bmi >= 28) {
            level = 4;
        }
        return level;
    }

    /**
     * The first argument picks the table: 1 selects the first, any other value the second. The
     * second argument picks the row: 18–39, 40–59, or 60 and over, with values below 18 giving 0.
     * f then picks a level from 1 to 5 within the row. Band bounds are whole numbers and
     * inclusive, so f below 5, f above 45, or f between two bands (such as 10.5 in the first
     * table) stays 0. For example, (1, 45, 20) reaches row 40–59 and band 18–22, giving 3.
     */
    public static int classifyScore(int age , int item,float f){
    	int i =0;
    	if(age==1){
    		if (item >= 18 && item <= 39) {
            	if(f >= 5 && f <= 10){
            		i=1;
            	}else if(f >= 11 && f <= 16){
            		i=2;
            	}else if(f >= 17 && f <= 21){
            		i=3;
            	}else if(f >= 22 && f <= 26){
            		i=4;
            	}else if(f >= 27 && f <= 45){
            		i=5;
            	}
        	} else if (item >= 40&&item <= 59) {
        		if(f >= 5 && f <= 11){
            		i=1;
            	}else if(f >= 12 && f <= 17){
            		i=2;
            	}else if(f >= 18 && f <= 22){
            		i=3;
            	}else if(f >= 23 && f <= 27){
            		i=4;
            	}else if(f >= 28 && f <= 45){
            		i=5;
            	}
        	} else if(item >= 60){
        		if(f >= 5 && f <= 13){
            		i=1;
            	}else if(f >= 14 && f <= 19){
            		i=2;
            	}else if(f >= 20 && f <= 24){
            		i=3;
            	}else if(f >= 25 && f <= 29){
            		i=4;
            	}else if(f >= 30 && f <= 45){
            		i=5;
            	}
        	}
    	}else{
    		if (item >= 18 && item <= 39) {
            	if(f >= 5 && f <= 20){
            		i=1;
            	}else if(f >= 20 && f <= 27){
            		i=2;
            	}else if(f >= 28 && f <= 34){
            		i=3;
            	}else if(f >= 35 && f <= 39){
            		i=4;
            	}else if(f >= 40 && f <= 45){
            		i=5;
            	}
        	} else if (item >= 40&&item <= 59) {
        		if(f >= 5 && f <= 21){
            		i=1;
            	}else if(f >= 22 && f <= 28){
            		i=2;
            	}else if(f >= 29 && f <= 35){
            		i=3;
            	}else if(f >= 36 && f <= 40){
            		i=4;
            	}else if(f >= 41 && f <= 45){
            		i=5;
            	}
        	} else if(item >= 60){
        		if(f >= 5 && f <= 22){
            		i=1;
            	}else if(f >= 23 && f <= 29){
            		i=2;
            	}else if(f >= 30 && f <= 36){
            		i=3;
            	}else if(f >= 37 && f <= 41){
            		i=4;
            	}else if(f >= 42 && f <= 45){
            		i=5;
            	}
        	}
    	}
    	return i;
    }
    
    /**
     * flag 1 selects the first threshold set and any other value the second. age picks the
     * threshold by range: 29 or less, 30–49, 50–69, or above 69, and the two oldest ranges share
     * one threshold. A value below the threshold gives 1, an equal value gives 2, and a greater
     * value gives 3. Equality is an exact float comparison, so 2 comes only from a value identical
     * to the constant. For example, flag 1, age 35 and value 23 give 3, and NaN gives 0.
     */
    public static int classifyWaistHeight(float bmi,int flag,int age) {
        int level = 0;
        if (flag==1) {
        	if(age<=29){
        		if (bmi < 24) {
                    level = 1;
                }else if (bmi == 24) {
                    level = 2;
                }else if (bmi > 24) {
                    level = 3;
                }
        	}else if(age<=49&&age>=30){
        		if (bmi < 22.3f) {
                    level = 1;
                }else if (bmi == 22.3f) {
                    level = 2;
                }else if (bmi > 22.3f) {
                    level = 3;
                }
        	}else if(age<=69&&age>=50){
        		if (bmi < 21.5) {
                    level = 1;
                }else if (bmi == 21.5) {
                    level = 2;
                }else if (bmi > 21.5) {
                    level = 3;
                }
        	}else if(age>69){
        		if (bmi < 21.5) {
                    level = 1;
                }else if (bmi == 21.5) {
                    level = 2;
                }else if (bmi > 21.5) {
                    level = 3;
                }
        	}
        }else{
        	if(age<=29){
        		if (bmi < 23.6f) {
                    level = 1;
                }else if (bmi == 23.6f) {
                    level = 2;
                }else if (bmi > 23.6f) {
                    level = 3;
                }
        	}else if(age<=49&&age>=30){
        		if (bmi < 21.7f) {
                    level = 1;
                }else if (bmi == 21.7f) {
                    level = 2;
                }else if (bmi > 21.7f) {
                    level = 3;
                }
        	}else if(age<=69&&age>=50){
        		if (bmi < 20.7f) {
                    level = 1;
                }else if (bmi == 20.7f) {
                    level = 2;
                }else if (bmi > 20.7f) {
                    level = 3;
                }
        	}else if(age>69){
        		if (bmi < 20.7f) {
                    level = 1;
                }else if (bmi == 20.7f) {
                    level = 2;
                }else if (bmi > 20.7f) {
                    level = 3;
                }
        	}
        }
        return level;
    }
    

    /**
     * Uses the same below/equal/above scheme, with the threshold picked by flag and the float
     * height. For flag 1: below 60 uses 2.5, 60 to 75 uses 2.9, and above 75 uses 3.2. Otherwise:
     * below 45 uses 1.8, 45 to 60 uses 2.2, and above 60 uses 2.5. For example, flag 0, height 50
     * and value 2.0 give 1.
     */
    public static int classifyWaistHip(float bmi, int flag,float height) {
        int level = 0;
        if (flag==1) {
        	if(height<60){
        		if (bmi < 2.5) {
                    level = 1;
                }else if (bmi == 2.5) {
                    level = 2;
                }else if (bmi > 2.5) {
                    level = 3;
                }
        	}else if(height<=75&&height>=60){
        		if (bmi < 2.9f) {
                    level = 1;
                }else if (bmi == 2.9f) {
                    level = 2;
                }else if (bmi > 2.9f) {
                    level = 3;
                }
        	}else if(height>75){
        		if (bmi < 3.2f) {
                    level = 1;
                }else if (bmi == 3.2f) {
                    level = 2;
                }else if (bmi > 3.2f) {
                    level = 3;
                }
        	}
        }else{
        	if(height<45){
        		if (bmi < 1.8f) {
                    level = 1;
                }else if (bmi == 1.8f) {
                    level = 2;
                }else if (bmi > 1.8f) {
                    level = 3;
                }
        	}else if(height<=60&&height>=45){
        		if (bmi < 2.2f) {
                    level = 1;
                }else if (bmi == 2.2f) {
                    level = 2;
                }else if (bmi > 2.2f) {
                    level = 3;
                }
        	}else if(height>60){
        		if (bmi < 2.5) {
                    level = 1;
                }else if (bmi == 2.5) {
                    level = 2;
                }else if (bmi > 2.5) {
                    level = 3;
                }
        	}
        }
        return level;
    }
    
    /**
     * Each row has three bands: below the lower bound gives 1, inside the inclusive range gives 2,
     * and above it gives 3. For flag 1 the rows are height below 160, 160 to 170, and above 170.
     * Otherwise they are below 150, 150 to 160, and above 160. For example, flag 0, height 155 and
     * value 35 fall in 32.9 to 37.5 and give 2.
     */
    public static int classifyPercentFat(float bmi, int flag,int height) {
        int level = 0;
        if (flag==1) {
        	if(height<160){
        		if (bmi < 38.5) {
                    level = 1;
                }else if (bmi >= 38.5 && bmi <= 46.5) {
                    level = 2;
                }else if (bmi > 46.5 ) {
                    level = 3;
                }
        	}else if(height<=170&&height>=160){
        		if (bmi < 44) {
                    level = 1;
                }else if (bmi >= 44 && bmi <= 52.4f) {
                    level = 2;
                }else if (bmi > 52.4f ) {
                    level = 3;
                }
        	}else if(height>170){
        		if (bmi < 49.4) {
                    level = 1;
                }else if (bmi >= 49.4 && bmi <= 59.4f) {
                    level = 2;
                }else if (bmi > 59.4f ) {
                    level = 3;
                }
        	}
        }else{
        	if(height<150){
        		if (bmi < 29.1) {
                    level = 1;
                }else if (bmi >= 29.1 && bmi <= 34.7f) {
                    level = 2;
                }else if (bmi > 34.7f ) {
                    level = 3;
                }
        	}else if(height<=160&&height>=150){
        		if (bmi < 32.9) {
                    level = 1;
                }else if (bmi >= 32.9 && bmi <= 37.5) {
                    level = 2;
                }else if (bmi > 37.5 ) {
                    level = 3;
                }
        	}else if(height>160){
        		if (bmi < 36.5) {
                    level = 1;
                }else if (bmi >= 36.5 && bmi <= 42.5) {
                    level = 2;
                }else if (bmi > 42.5 ) {
                    level = 3;
                }
        	}
        }
        return level;
    }
    
    public Integer getAge() {
        return this.age;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return this.height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getWaist() {
        return this.waist;
    }

    public void setBodyFat(String bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setClassLevel(int classLevel) {
        this.classLevel = classLevel;
    }

    public String getBodyFat() {
        return this.bodyFat;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getSystolic() {
        return this.systolic;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getExercise() {
        return this.exercise;
    }

    public void setVitalCapacity(String vitalCapacity) {
        this.vitalCapacity = vitalCapacity;
    }

    /**
     * Uses the index numbering that computeScore rates: 0 height, 1 systolic, 2 waist, 3 weight, 4
     * bmi, 5 exercise, 6 vitalCapacity, 7 bodyFat. An index outside 0 to 7 returns the empty
     * string, and a field never set returns null.
     */
    public String getFieldByIndex(int index) {
        String value = "";
        switch (index) {
            case 0:
                value = this.height;
                break;
            case 1:
                value = this.systolic;
                break;
            case 2:
                value = this.waist;
                break;
            case 3:
                value = this.weight;
                break;
            case 4:
                value = this.bmi;
                break;
            case 5:
                value = this.exercise;
                break;
            case 6:
                value = this.vitalCapacity;
                break;
            case 7:
                value = this.bodyFat;
                break;
        }
        return value;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getVitalCapacity() {
        return this.vitalCapacity;
    }

    // Rates the field at the given index; 0 when no range matches
    public int computeScore(int index) {
        int score = 0;
        // Index 0 returns category rather than a rating of height. Indexes 1 to 7 parse the same
        // field that getFieldByIndex returns for that index. Any index outside 0 to 7 returns 0.
        switch (index) {
            case 0:
                score = this.category;
                break;
            case 1:
            	// f is scoped to the whole switch block, so cases 3, 6 and 7 reuse it by plain
            	// assignment; this compiles only while this declaration comes first in the text.
            	float f = this.dateParser.parseFloat(this.systolic);
            	// The parsed AppState.deviceModel picks the cut-offs: 1 uses 55 and 65, and
            	// anything else uses 45 and 60. For example, a value of 62 gives 2 under model 1
            	// but 3 otherwise.
            	if(this.dateParser.parseInt(AppState.deviceModel)==1){
	                if (f< 55) {
	                	score=1;
	                }else if (f >= 55&&f <= 65) {
	                	score=2;
	                }else if (f > 65) {
	                	score=3;
	                }
                }else{
                	if (f< 45) {
	                		score=1;
	                	}else if (f >= 45&&f <= 60) {
	                		score=2;
	                	}else if (f > 60) {
	                		score=3;
	                	}
                }
                break;
            case 2:
                // The arguments, in order: deviceModel parsed as an int picks the table, deviceMac
                // parsed as an int picks the row, and the parsed waist picks the band.
                score = classifyScore(this.dateParser.parseInt(AppState.deviceModel),this.dateParser.parseInt(AppState.deviceMac),this.dateParser.parseFloat(this.waist));
                break;
            case 3:
	               	f = this.dateParser.parseFloat(this.weight);
	                // The parsed weight is rated against a threshold picked by deviceModel as the
	                // flag and by the parsed height string.
	                score = classifyWaistHip(f,this.dateParser.parseInt(AppState.deviceModel),this.dateParser.parseFloat(this.height));
	                break;
            case 4:
                score = classifyBmi(this.dateParser.parseFloat(this.bmi));
                break;
            case 5:
                float exerciseCount = this.dateParser.parseFloat(this.exercise);
                // Exercise of 1 or less gives 1, up to 9 gives 2, over 9 to 14 gives 3, and over 14 gives 4.
                // For example, 12 gives 3.
                if (exerciseCount > 1) {
                    if (exerciseCount > 0 && exerciseCount <= 9) {
                        score = 2;
                    } else if (exerciseCount > 9 && exerciseCount <= 14) {
                        score = 3;
                    } else if (exerciseCount > 14) {
                        score = 4;
                    }
                } else {
                    score = 1;
                }
                break;
            case 6:
            	f = this.dateParser.parseFloat(this.vitalCapacity);
                // The parsed vitalCapacity is rated with deviceModel as the flag and deviceMac,
                // parsed as an int, as the age argument.
                score = classifyWaistHeight(f, this.dateParser.parseInt(AppState.deviceModel),this.dateParser.parseInt(AppState.deviceMac));
                break;
            case 7:
            	f = this.dateParser.parseFloat(this.bodyFat);
                // The parsed bodyFat is rated with deviceModel as the flag and deviceSerial,
                // parsed as an int, as the height argument.
                score = classifyPercentFat(f, this.dateParser.parseInt(AppState.deviceModel), this.dateParser.parseInt(AppState.deviceSerial));
                break;
        }
        return score;
    }

    public String getBmi() {
        return this.bmi;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public int getIndex() {
        return this.index;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMeasureTime() {
        return this.measureTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCategory() {
        return this.category;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getTotalScore() {
        return this.totalScore;
    }

    public int getClassLevel() {
        return this.classLevel;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public String getDescription() {
        return this.description;
    }
}
