package core.data.model.resume;

import com.dranetro.common.api.util.ConfigHolder;

import java.util.Arrays;

/**
 * JobTypeProvider - the job types a job posting can have, numbered from 1, and their names.
 */
public class JobTypeProvider {

	private static final String[] JOB_TYPES = { "Regular", "Temporary", "Seasonal", "Internship", "Contract", "Per Diem", "Apprenticeship", "Volunteer" };

	public JobTypeProvider(Object template) {
	}

	// The names of the types from firstType on, in type order
	public String[] getJobTypes(int firstType, ConfigHolder config) {
		return Arrays.copyOfRange(JOB_TYPES, firstType - 1, JOB_TYPES.length);
	}
}
