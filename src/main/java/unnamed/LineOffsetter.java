package unnamed;

public class LineOffsetter
{
	public void applyOffset(float newLineVerticalDistance, float heightOfLastLine, PathBuilder initialLine)
	{
		// The distance becomes the first coordinate and the second is fixed at 0.
		initialLine.lineTo(newLineVerticalDistance, 0);
	}
}
