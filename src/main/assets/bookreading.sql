CREATE TABLE bookcontent (topic_name TEXT, grade TEXT, content_title TEXT, content TEXT, image_name TEXT, song_name TEXT);
CREATE TABLE questions (topic_name TEXT, question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT);

INSERT INTO bookcontent VALUES ('Birds', '1', 'The Robin', 'birds_robin', 'robin.png', 'song_one');
INSERT INTO bookcontent VALUES ('Birds', '1', 'The Duck', 'birds_duck', 'duck.png', NULL);
INSERT INTO bookcontent VALUES ('Birds', '1', 'The Owl', 'birds_owl', 'owl.png', 'song_two');
INSERT INTO bookcontent VALUES ('Colors', '1', 'Red', 'colors_red', 'red.png', 'song_two');
INSERT INTO bookcontent VALUES ('Colors', '1', 'Blue', 'colors_blue', 'blue.png', NULL);
INSERT INTO bookcontent VALUES ('Seasons', '2', 'Summer', 'seasons_summer', 'summer.png', 'song_one');
INSERT INTO bookcontent VALUES ('Seasons', '2', 'Winter', 'seasons_winter', 'winter.png', NULL);

INSERT INTO questions VALUES ('Birds', 'Which bird has a red chest?', 'Duck', 'Robin', 'Owl', 'Crow', 'Robin');
INSERT INTO questions VALUES ('Birds', 'Where does a duck swim?', 'In a pond', 'In a tree', 'In the sky', 'In a car', 'In a pond');
INSERT INTO questions VALUES ('Birds', 'When is the owl awake?', 'In the morning', 'At lunch', 'At night', 'Never', 'At night');
INSERT INTO questions VALUES ('Colors', 'What colour is a ripe apple?', 'Blue', 'Green', 'Black', 'Red', 'Red');
INSERT INTO questions VALUES ('Colors', 'What colour is the sky on a sunny day?', 'Blue', 'Red', 'Brown', 'Pink', 'Blue');
INSERT INTO questions VALUES ('Colors', 'What colour is the sea?', 'Yellow', 'Blue', 'Orange', 'White', 'Blue');
INSERT INTO questions VALUES ('Seasons', 'Which season is the warmest?', 'Winter', 'Autumn', 'Summer', 'Spring', 'Summer');
INSERT INTO questions VALUES ('Seasons', 'What falls from the sky in winter?', 'Snow', 'Leaves', 'Sand', 'Apples', 'Snow');
INSERT INTO questions VALUES ('Seasons', 'What do we wear in winter?', 'A swimsuit', 'A warm coat', 'Sandals', 'Nothing', 'A warm coat');
INSERT INTO questions VALUES ('Seasons', 'What can we do on a summer day?', 'Build a snowman', 'Ski', 'Swim in the sea', 'Skate on ice', 'Swim in the sea');
