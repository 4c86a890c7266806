package unnamed;

public class LineOffsetter
{
	public void applyOffset(float length, float interpolation, PathBuilder shapePath)
	{
		// A straight edge: in the edge's own coordinates it runs along x from 0 to length; the
		// interpolation does not change it.
		shapePath.lineTo(length, 0);
	}
}
