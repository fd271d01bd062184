package lib.mobile.core.sosa.profile;

/**
 * ApplicantData - the applicant's part of a SOSA application.
 */
public class ApplicantData {

	private String email = "";
	private String country = "";
	private String countryName = "";
	private String city = "";
	private String cityId;
	private String adminArea;
	private String adminAreaId;

	public String getEmail() {
		return email;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setAdminArea(String adminArea) {
		this.adminArea = adminArea;
	}

	public void setAdminAreaId(String adminAreaId) {
		this.adminAreaId = adminAreaId;
	}
}
