package com.gallatix.smart.response;

/**
 * One food of a meal: its name and weight in grams. FoodsActivity sends its declared fields by reflection,
 * so these two are all it declares.
 */
public class BloodEat_foodsResponse {
    private String name;
    private String weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
