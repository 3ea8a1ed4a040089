/*
 * Gson target for a named entry with an id that also holds a nested list of cities, each itself an
 * id and name pair.
 */
package com.renrotra.net.http.response.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChooseCityResponse {


    @SerializedName("cities")
    public List<CitiesDTO> cities;

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    public static class CitiesDTO {

        @SerializedName("id")
        public Integer id;

        @SerializedName("name")
        public String name;
    }
}
