/*
 * Sends driver-API lookups for countries, service types, training and working cities. Each path is
 * a fixed prefix, plus a caller value where one is given, and each reply is parsed by the matching
 * result class.
 */
package me.com.mitario.endpoints.area;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;

public class AreaEndpoint extends AbstractDriverAPIEndpoint {

	public void getCountries(EndpointCallback<CountryResult> callback) {
		prepare("/area/countries").execute(new CountryResult(), callback);
	}

	/**
	 * The acronym is appended to the path string as is, so BR gives /area/service-types/BR.
	 */
	public void getServices(EndpointCallback<ServiceTypeResult> callback, final String countryAcronym) {
		prepare("/area/service-types/" + countryAcronym).execute(new ServiceTypeResult(), callback);
	}

	public void getTraining(EndpointCallback<TrainingResult> callback, final String countryAcronym) {
		prepare("/area/training/" + countryAcronym).execute(new TrainingResult(), callback);
	}

	/**
	 * String concatenation turns a null team into the literal segment null.
	 */
	public void getWorkingCities(EndpointCallback<WorkingCityResult> callback, String team) {
		prepare("/area/working-cities/" + team).execute(new WorkingCityResult(), callback);
	}
}
