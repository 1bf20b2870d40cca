/*
 * Mutable holder for one contact: a name plus lists of phone numbers and email addresses.
 */
package unnamed;

import java.util.ArrayList;

public final class ContactsData
{
    
    public String   name;
    
    public final ArrayList<String> phones;
    
    public final ArrayList<String> emails;
    
    /**
     * Both lists start empty and, being final, are filled in place rather than replaced.
     */
    public ContactsData()
    {
		phones = new ArrayList();
		emails = new ArrayList();
    }

	
	/**
	 * Prints the name but only the counts of phones and emails, not their values.
	 */
	@Override
	public String toString() {
		String result = "ContactsData{" +
				"name='" + name + '\'' +
				", phoneSize='" + phones.size() + '\'' +
				", email='" + emails.size() + '\'' +
				'}';
		return result;
	}
}
